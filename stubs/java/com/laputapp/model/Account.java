// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.model;

public class Account extends BaseModel {

    public String token;
    public String phone;
}
