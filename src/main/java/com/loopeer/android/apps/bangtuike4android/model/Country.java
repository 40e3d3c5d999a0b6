/*
 * Region tree as Gson reads it: a country holds provinces, each province holds cities, and each
 * city holds towns, with every level carrying an id, a name and, above towns, a count.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import java.util.List;

public class Country {

    public int id;
    public boolean is_hot;
    public String code;
    public int count;
    public List<ProvinceEntity> province;

    public String firstCharactor;
    public String name;

    public static class ProvinceEntity {

        public int id;
        public String name;
        public int count;
        /**
         * Each nested list stays null when its key is absent, so walk the tree with null checks.
         */
        public List<CityEntity> city;

        public static class CityEntity {

            public int id;
            public String name;
            public int count;
            public List<TownsEntity> towns;

            public static class TownsEntity {

                public String name;
                public int id;
            }
        }
    }
}
