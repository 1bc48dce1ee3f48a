// Stand-in for the markupartist ActionBar library: a title bar view with a progress indicator and one tappable view per wired menu item.
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ActionBar extends LinearLayout {

    private final TextView up;
    private final TextView title;
    private final ProgressBar progress;
    private final Menu menu;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        up = new TextView(context);
        up.setText("<");
        up.setVisibility(GONE);
        title = new TextView(context);
        title.setTextSize(18);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(up);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(progress);
        menu = new PopupMenu(context, this).getMenu();
    }

    /** Shows the home-as-up indicator. */
    public void a(boolean homeAsUp) {
        up.setVisibility(homeAsUp ? VISIBLE : GONE);
    }

    public void a(int titleRes) {
        title.setText(titleRes);
    }

    public void a(CharSequence text) {
        title.setText(text);
    }

    /** The menu that menu resources are inflated into. */
    public Menu b() {
        return menu;
    }

    /** Shows the menu item of this id in the bar. */
    public Item b(int id) {
        MenuItem menuItem = menu.findItem(id);
        View view;
        if (menuItem.getIcon() != null) {
            view = new ImageView(getContext());
            ((ImageView) view).setImageDrawable(menuItem.getIcon());
        } else {
            view = new TextView(getContext());
            ((TextView) view).setText(menuItem.getTitle());
        }
        view.setContentDescription(menuItem.getTitle());
        view.setPadding(12, 0, 12, 0);
        addView(view);
        return new Item(menuItem, view);
    }

    /** Visibility of the progress indicator. */
    public void c(int visibility) {
        progress.setVisibility(visibility);
    }

    public static final class Item {
        private final MenuItem menuItem;
        private final View view;

        Item(MenuItem menuItem, View view) {
            this.menuItem = menuItem;
            this.view = view;
        }

        /** What a tap on the item does. */
        public void a(final MenuItem.OnMenuItemClickListener listener) {
            view.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    listener.onMenuItemClick(menuItem);
                }
            });
        }
    }
}
