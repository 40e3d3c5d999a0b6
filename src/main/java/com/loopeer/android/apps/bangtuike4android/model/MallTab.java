/*
 * Mall tab descriptor: type, item count and description.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class MallTab extends BaseModel {
    public String type;
    public int count;
    public String desc;
}
