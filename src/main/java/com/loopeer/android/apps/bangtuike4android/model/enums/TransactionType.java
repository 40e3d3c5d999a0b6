/*
 * Pairs each transaction kind with the string code returned by toString, from "0" to "5".
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

public enum TransactionType {
    EARN_CREDIT("0"),
    USE_CREDIT("1"),
    SHARE_READ("2"),
    EARN_READ("3"),
    EARN_SHARE("4"),
    FINISH_TASK("5")
    ;

    private final String mValue;
    TransactionType(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
