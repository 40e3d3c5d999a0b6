// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.utilities;

import android.app.Activity;
import android.view.View;

public class UiUtilities {

    public static View getView(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
