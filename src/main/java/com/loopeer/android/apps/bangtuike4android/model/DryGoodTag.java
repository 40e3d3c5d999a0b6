/*
 * Tag with a name and two values typed as Object. Gson fills each with whatever JSON type arrives,
 * such as a string, number, map or list.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class DryGoodTag extends BaseModel {
    public Object description;
    public String name;
    public Object type;
}
