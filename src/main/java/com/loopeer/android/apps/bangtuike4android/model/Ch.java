/*
 * One-field holder for a single string read under the key "ch".
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class Ch {
    public String ch;
}
