/*
 * Industry entry that carries only a name on top of BaseModel.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class Industry extends BaseModel {
    public String name;
}
