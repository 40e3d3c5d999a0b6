package com.loopeer.android.apps.bangtuike4android.ui.indexofscroller;

import java.util.Comparator;

/**
 * Orders locations by firstSpell, so equal initials form one run.
 */
public class ItemComparator implements Comparator<CustomLocation> {

    @Override
    public int compare(CustomLocation lhs, CustomLocation rhs) {
        return lhs.firstSpell.compareTo(rhs.firstSpell);
    }
}
