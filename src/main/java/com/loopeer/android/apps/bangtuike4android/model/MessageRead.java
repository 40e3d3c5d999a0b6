/*
 * Unread-message counters per category, all kept as Strings.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class MessageRead {
    public String unread;
    public String system;
    public String broadcasts_unread;
    public String comment;
    public String like;
    public String meiqia;
}
