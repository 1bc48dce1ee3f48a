// Stand-in for the londatiga QuickAction library's item: an id, a title and an icon.
package net.londatiga.android;

import android.graphics.drawable.Drawable;

public class ActionItem {

    final int id;
    final String title;
    final Drawable icon;

    public ActionItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
