/*
 * Discount entry with a description and a numeric value.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class BalanceDiscount extends BaseModel {
    public String desc;
    public double value;
}
