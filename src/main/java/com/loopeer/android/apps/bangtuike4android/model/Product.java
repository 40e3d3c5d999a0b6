/*
 * Mall product with price, credit costs, content and display flags. The int show flag is exposed
 * as a boolean through isShow().
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

public class Product extends BaseModel{

    public String desc;

    public double price;
    public String credit;
    @SerializedName("card_credit")
    public String cardCredit;
    /**
     * A double under both the key and the field name, while cardCredit and credit are Strings.
     */
    @SerializedName("sale_credit")
    public double sale_credit;
    public String greeting;
    @SerializedName("is_forward")
    public boolean isForward;
    @SerializedName("is_show")
    public int isShow;

    public String cover;
    public String content;
    public String title;
    public String type;

    /**
     * True only when the field is exactly 1. So 0, 2 or a missing key, which leaves 0, all give
     * false.
     */
    public boolean isShow() {
        return 1 == isShow;
    }
}
