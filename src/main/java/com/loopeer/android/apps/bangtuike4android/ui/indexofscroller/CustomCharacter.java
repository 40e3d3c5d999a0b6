package com.loopeer.android.apps.bangtuike4android.ui.indexofscroller;

/**
 * Where a run of one firstSpell starts in the sorted list, and that firstSpell.
 */
public class CustomCharacter {
    public int index;
    public String character;

    public CustomCharacter(int index, String character) {
        this.index = index;
        this.character = character;
    }
}
