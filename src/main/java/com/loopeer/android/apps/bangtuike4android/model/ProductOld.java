/*
 * Product record with images and a greeting, where price is a String and credit an int.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class ProductOld extends BaseModel{

    public String name;
    public String desc;
    public String image;
    public int type;
    public ArrayList<String> images;

    public String price;
    public int credit;
    @SerializedName("card_credit")
    public String cardCredit;
    public String greeting;

}
