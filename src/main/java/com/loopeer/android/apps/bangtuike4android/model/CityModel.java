/*
 * City node in a region tree: a name plus its list of DistrictModel entries, set and read through
 * plain accessors.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import java.util.List;

public class CityModel {

    String name;
    /**
     * Stays null until setDistrictList is called.
     */
    List<DistrictModel> mDistrictList;

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return mDistrictList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        mDistrictList = districtList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
