/*
 * Has no fields of its own and carries only what BaseModel holds.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class HeartBeat extends BaseModel {
}
