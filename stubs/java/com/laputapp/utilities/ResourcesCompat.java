// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.utilities;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ResourcesCompat {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
