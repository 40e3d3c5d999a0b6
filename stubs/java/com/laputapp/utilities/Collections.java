// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.utilities;

import java.util.Collection;

public class Collections {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
