/*
 * Pairs a description with a links string, both plain text.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class ShareTipAndUrl extends BaseModel{

    public String desc;
    public String links;

}
