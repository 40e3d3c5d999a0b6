/*
 * Carries a single avatar string on top of the BaseModel fields.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class ShareUserAvatar extends BaseModel {

    public String avatar;

}
