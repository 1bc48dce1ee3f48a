package com.landezo.theboothfree.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;

/**
 * Shows the bar's progress while a search tab loads: the tabs send doneLoading false, then true.
 */
final class DoneLoadingReceiver extends BroadcastReceiver {
	final SearchTabLayoutActivity activity;

	DoneLoadingReceiver(SearchTabLayoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		boolean done = intent.getBooleanExtra("doneLoading", true);
		((ActionBar) activity.findViewById(R.id.layout_action_bar)).c(done ? View.GONE : View.VISIBLE);
	}
}
