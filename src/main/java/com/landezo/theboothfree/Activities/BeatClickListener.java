/*
 * Click handler bound to one list row: it stores that row's beat as the activity's currentBeat,
 * then opens ProfileActivity for the beat's userName.
 */
package com.landezo.theboothfree.Activities;

import android.content.Intent;
import android.view.View;

import com.landezo.theboothfree.Objects.Beat;

final class BeatClickListener implements View.OnClickListener {
	final BeatsAdapter owner;
	
	/**
	 * Fixed at construction, so each row position needs its own listener.
	 */
	int position;

	public BeatClickListener(BeatsAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		owner.activity.currentBeat  = (Beat) owner.items.get(position);
		String userName = owner.activity.currentBeat.userName;
		
		Intent intent = new Intent(owner.activity.getBaseContext(), ProfileActivity.class); 
	    intent.putExtra("EXTRA_USER_NAME", userName);

	    owner.activity.startActivity(intent);
	} 
}
