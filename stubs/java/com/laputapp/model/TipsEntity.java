// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A tip the server attaches to an answer: a popup with a title, texts, images and 1 to 3 actions.
 */
public class TipsEntity implements Serializable {

    public String title;
    public String image;
    public String desc;
    public String changeImage;
    public String change;
    public String options;
    public String slug;
    public int type;
    public DetailEntity detail;
    public List<ActionsEntity> actions;

    public static class DetailEntity implements Serializable {
        public String image;
        public String text;
    }

    public static class ActionsEntity implements Serializable {
        public String label;
        public String path;
        public String type;
    }
}
