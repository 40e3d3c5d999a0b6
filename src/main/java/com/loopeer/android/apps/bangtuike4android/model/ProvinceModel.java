/*
 * Top of the province, city and district tree: a name and its CityModel list, set and read through
 * plain accessors.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import java.util.List;

public class ProvinceModel {

    String name;
    /**
     * Stays null until setCityList is called.
     */
    List<CityModel> mCityList;

    public List<CityModel> getCityList() {
        return mCityList;
    }

    public void setCityList(List<CityModel> cityList) {
        mCityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
