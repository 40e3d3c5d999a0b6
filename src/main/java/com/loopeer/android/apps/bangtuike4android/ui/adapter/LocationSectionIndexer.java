package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.widget.SectionIndexer;

import com.loopeer.android.apps.bangtuike4android.ui.indexofscroller.CustomLocation;

import java.util.ArrayList;

/**
 * One section per label row, named by the label's first character ("热" for the hot countries,
 * then the letters). Positions are those of the list it was built from.
 */
public class LocationSectionIndexer implements SectionIndexer {
    private final String[] mSections;
    private final int[] mPositions;

    public LocationSectionIndexer(ArrayList<CustomLocation> items) {
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isLabel) {
                positions.add(i);
            }
        }
        mSections = new String[positions.size()];
        mPositions = new int[positions.size()];
        for (int i = 0; i < mPositions.length; i++) {
            mPositions[i] = positions.get(i);
            mSections[i] = items.get(mPositions[i]).displayName.substring(0, 1);
        }
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return mPositions[sectionIndex];
    }

    /**
     * The last section starting at or before the position.
     */
    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        while (section < mPositions.length - 1 && mPositions[section + 1] <= position) {
            section++;
        }
        return section;
    }
}
