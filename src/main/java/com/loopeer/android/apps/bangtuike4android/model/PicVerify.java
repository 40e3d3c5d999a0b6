/*
 * Picture verification response that carries only a message string.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class PicVerify {
    public String msg;
}
