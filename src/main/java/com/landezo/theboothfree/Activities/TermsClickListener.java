package com.landezo.theboothfree.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the terms page that the instruction text links to. */
final class TermsClickListener implements View.OnClickListener {
	final LoginActivity activity;

	TermsClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.musicsubmissions.example/music_submission.html")));
	}
}
