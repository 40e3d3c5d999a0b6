/*
 * Leaf of the province, city and district tree: a district name and its zipcode, set through
 * either constructor or the setters.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class DistrictModel {

    private String name;

    /**
     * 邮编
     */
    private String mZipcode;

    /**
     * The zipcode comes first and the name second, which is the reverse of the field order, so
     * swapped arguments compile but store the wrong values.
     */
    public DistrictModel(String zipcode, String name) {
        mZipcode = zipcode;
        this.name = name;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public DistrictModel() {

    }

    public String getZipcode() {
        return mZipcode;
    }

    public void setZipcode(String zipcode) {
        mZipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
