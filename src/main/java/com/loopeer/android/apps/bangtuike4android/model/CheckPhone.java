/*
 * Result of a phone check that carries only a wechat string.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class CheckPhone extends BaseModel{

    public String wechat;
}
