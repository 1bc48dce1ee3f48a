// Stand-in for the londatiga QuickAction library: a popup with one tappable row per item that reports the item's id.
package net.londatiga.android;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    private final Context context;
    private final LinearLayout rows;
    private final PopupWindow window;
    private OnActionItemClickListener itemClickListener;

    public QuickAction(Context context) {
        this.context = context;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(0xFF333333);
        window = new PopupWindow(rows, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    }

    public void addActionItem(final ActionItem item) {
        final int pos = rows.getChildCount();
        TextView row = new TextView(context);
        row.setText(item.title);
        row.setTextColor(0xFFFFFFFF);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        row.setPadding(16, 8, 16, 8);
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(QuickAction.this, pos, item.id);
                dismiss();
            }
        });
        rows.addView(row);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    /**
     * The popup here is a bare drop-down under the anchor; the library's popup draws its own arrow
     * and opens above the anchor when there is no room below.
     */
    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
