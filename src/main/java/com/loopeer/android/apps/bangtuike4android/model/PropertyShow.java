/*
 * Single flag that tells whether the mall is opened.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class PropertyShow extends BaseModel {
    public boolean is_mall_opened;
}
