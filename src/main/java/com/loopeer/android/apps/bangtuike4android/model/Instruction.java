/*
 * Instruction card with an image, a title, a list of links and an int link type.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class Instruction extends BaseModel {
    public String image;
    public String title;
    public ArrayList<String> link;
    public int link_type;
}
