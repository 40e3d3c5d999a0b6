/*
 * Withdrawal options: a value, a description and a list of entries that each hold one money
 * amount.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

import java.util.List;

public class WithdrawList extends BaseModel {

    public static class ValuesEntity {
        public double money;
    }

    public double value;
    public String desc;
    public List<ValuesEntity> list;

}
