/*
 * Pairs a TaskStatisticType with its count, which is kept as a string. The only constructor sets
 * both fields.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;

public class TaskStatisticItem extends BaseModel {

    public TaskStatisticType type;

    public String count;

    public TaskStatisticItem(TaskStatisticType type, String count) {
        this.type = type;
        this.count = count;
    }
}
