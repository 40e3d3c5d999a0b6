/*
 * Names payment methods by lowercase strings that toString returns; there is no reverse lookup.
 */
package com.loopeer.android.apps.bangtuike4android.model.enums;

public enum PayMethodType {

    WX("wx"),
    ALIPAY("alipay"),
    BALANCE("balance");

    private final String name;

    PayMethodType(String s) {
        this.name = s;
    }

    @Override
    public String toString() {
        return name;
    }
}
