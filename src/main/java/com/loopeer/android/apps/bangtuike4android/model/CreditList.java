/*
 * Credit exchange table: a description, a ratio and two lists of credit-to-money pairs under the
 * keys values and list.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

import java.util.List;

public class CreditList extends BaseModel {

    public String desc;
    public double ratio;
    public List<ValuesEntity> values;
    /**
     * Has the same element type as values but is read from its own key.
     */
    public List<ValuesEntity> list;

    public static class ValuesEntity {

        public double credit;
        public double money;
    }
}
