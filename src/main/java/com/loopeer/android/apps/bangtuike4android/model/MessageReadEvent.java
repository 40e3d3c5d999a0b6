/*
 * Wraps one MessageRead snapshot so it can be passed around as a single event object.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class MessageReadEvent {
    public MessageRead mMessageRead;
    public MessageReadEvent(MessageRead messageRead){
        this.mMessageRead = messageRead;
    }
}
