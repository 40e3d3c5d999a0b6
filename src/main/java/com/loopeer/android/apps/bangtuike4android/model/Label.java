/*
 * Name-only label created in code through its constructor.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class Label extends BaseModel {
    public String name;

    public Label(String name){
        this.name = name;
    }
}
