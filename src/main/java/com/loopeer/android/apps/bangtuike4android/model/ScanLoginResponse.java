/*
 * A scan-login reply holding a code, a message and a nested msg string.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class ScanLoginResponse {

    public int code;
    public MessageEntity data;
    public String message;

    public static class MessageEntity {
        public String msg;
    }
}
