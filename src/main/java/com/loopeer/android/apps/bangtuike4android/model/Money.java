/*
 * Holds a single money amount as a double.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class Money extends BaseModel{
    public double money;
}
