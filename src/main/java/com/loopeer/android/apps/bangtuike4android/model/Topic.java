/*
 * A topic with just a name, set through its constructor.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class Topic extends BaseModel{

    public String name;

    public Topic(String name) {
        this.name = name;
    }
}
