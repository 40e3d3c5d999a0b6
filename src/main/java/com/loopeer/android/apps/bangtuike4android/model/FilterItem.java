/*
 * Filter option built in code from an id, a display name and its FilterType.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;
import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;

public class FilterItem extends BaseModel {
    public String name;
    public FilterType filterType;

    /**
     * Assigns the id field inherited from BaseModel, so the item has the same identity as server
     * models of that base.
     */
    public FilterItem(String id, String name, FilterType filterType) {
        this.id = id;
        this.name = name;
        this.filterType = filterType;
    }
}
