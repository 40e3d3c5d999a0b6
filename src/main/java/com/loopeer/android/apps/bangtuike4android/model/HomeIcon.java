/*
 * Home screen shortcut: icon, title, type string and link.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class HomeIcon extends BaseModel {
    public String icon;
    public String title;
    public String type;
    public String link;
}
