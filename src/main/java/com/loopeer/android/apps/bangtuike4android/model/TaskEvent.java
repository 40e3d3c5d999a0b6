/*
 * Wraps a single Task, given at construction, as an event object.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class TaskEvent {

    public Task task;

    public TaskEvent(Task task) {
        this.task = task;
    }

}
