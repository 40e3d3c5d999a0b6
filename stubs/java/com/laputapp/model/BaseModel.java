// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public String id;

    public String getId() {
        return id;
    }
}
