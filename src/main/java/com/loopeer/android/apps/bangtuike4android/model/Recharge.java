/*
 * Holds a recharge amount and an order number.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Recharge extends BaseModel{

	public double amount;
	/**
	 * Defaults to the local time at construction, formatted as a fourteen-digit string, unless a
	 * value is assigned later.
	 */
	@SerializedName("order_no")
	public String orderNo = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());

}
