package com.loopeer.android.apps.bangtuike4android.model.enums;

/**
 * What a payment buys. toString gives the lowercase code posted as "type", e.g. "credit".
 */
public enum ProductType {

    CREDIT("credit"),
    MONEY("money"),
    PRODUCT("product");

    private final String name;

    ProductType(String s) {
        this.name = s;
    }

    @Override
    public String toString() {
        return name;
    }
}
