/*
 * Holds one name string on top of the BaseModel fields.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class TaskOrders extends BaseModel {

    public String name;

}
