package com.loopeer.android.apps.bangtuike4android.model.enums;

/**
 * Why the password screen opens: to find (reset) a password, or to set one while binding a phone.
 */
public enum PasswordType {
    PASSWORD_FIND,
    PHONE_BIND
}
