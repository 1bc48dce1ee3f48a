package com.landezo.theboothfree.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothfree.Objects.Profile;

/**
 * A row makes its user the chosen one and opens his profile.
 */
final class UserItemClickListener implements AdapterView.OnItemClickListener {
	final SearchUserActivity activity;

	UserItemClickListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.userSource = (Profile) activity.users.get(position);
		ProfileAction.perform(activity, activity.userSource, 1);
	}
}
