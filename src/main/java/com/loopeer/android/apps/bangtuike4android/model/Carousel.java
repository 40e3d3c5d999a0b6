/*
 * Carousel banner model. Its type is a RelationType enum that Gson fills from the JSON strings "0"
 * to "3" through the @SerializedName on each constant. fromValue gives the same string-to-constant
 * lookup through a static map.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class Carousel extends BaseModel {

    public String title;
    public RelationType type;
    public String link;
    public String image;
    @SerializedName("tag_id")
    public int tagId;

    /**
     * Each constant keeps its wire string in mValue, and toString returns it, so the string value
     * and the enum convert in both directions.
     */
    public enum RelationType {

        @SerializedName("0")
        TASK("0"),

        @SerializedName("1")
        WEB("1"),

        @SerializedName("2")
        TASKLIST("2"),

        @SerializedName("3")
        SCHEME("3");

        /**
         * Filled once by the static block below. It comes after the constants and before that
         * block, so it already exists when the loop runs.
         */
        private static final Map<String, RelationType> STRING_MAPPING = new HashMap<>();

        static {
            // Keys are the toString values, which are the wire strings, so "3" maps to SCHEME.
            for (RelationType commentType : RelationType.values()) {
                STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
            }
        }

        private final String mValue;

        RelationType(String value) {
            mValue = value;
        }

        public String toString() {
            return this.mValue;
        }

        /**
         * Looks up the upper-cased string, so fromValue("2") returns TASKLIST. A value with no
         * mapping returns null, and a null argument throws NullPointerException.
         */
        public static RelationType fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }
}
