package com.landezo.theboothfree.Activities;

import android.graphics.Color;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * Gives the chosen tab the lighter background and the others the darker one.
 */
final class TabChangeListener implements TabHost.OnTabChangeListener {
	final TabHost tabHost;

	TabChangeListener(SearchTabLayoutActivity activity, TabHost tabHost) {
		this.tabHost = tabHost;
	}

	@Override
	public final void onTabChanged(String tabId) {
		TabWidget tabs = tabHost.getTabWidget();
		for (int i = 0; i < tabs.getChildCount(); i++)
			tabs.getChildAt(i).setBackgroundColor(Color.parseColor(i == tabHost.getCurrentTab() ? "#ffc4c4c4" : "#ff797979"));
	}
}
