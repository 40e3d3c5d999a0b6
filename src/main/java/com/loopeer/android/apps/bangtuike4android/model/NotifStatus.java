/*
 * Notification switches per channel and category, all kept as Strings.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class NotifStatus {
    public String activity;
    public String email;
    public String wechat;
    public String wellRead;
    public String system;
    public String comment;
    public String like;

}
