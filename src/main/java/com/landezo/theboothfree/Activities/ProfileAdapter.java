/*
 * Binds each Profile to a reused or freshly inflated profile_row and starts a ProfilePictureLoader
 * thread for its picture. The ImageView's tag holds the picture URL, so when the loader's download
 * finishes it can tell whether the row still shows the same profile.
 */
package com.landezo.theboothfree.Activities;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Objects.Profile;

import java.util.ArrayList;

/**
 * The rows of the profile lists: picture, name and counts.
 */
final class ProfileAdapter extends ArrayAdapter<Profile> {
	final Activity activity;

	ProfileAdapter(Activity activity, Context context, ArrayList<Profile> list) {
		super(context, R.layout.profile_row, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.profile_row, parent, false);
		Profile profile = getItem(position);
		((TextView) row.findViewById(R.id.row_name)).setText(profile.name);
		((TextView) row.findViewById(R.id.row_counts)).setText(activity.getString(R.string.profile_counts,
				profile.flowsCount, profile.beatsCount, profile.followersCount, profile.followingCount));
		ImageView picture = (ImageView) row.findViewById(R.id.row_picture);
		// The tag names the picture shown, so a recycled row starts over and a repeated call does not.
		if (!profile.image.equals(picture.getTag())) {
			// The placeholder hides the previous profile's picture until the new one arrives, and
			// the tag is set before the loader starts so its check can match.
			picture.setImageResource(R.drawable.ic_action_person);
			picture.setTag(profile.image);
			new ProfilePictureLoader(picture, profile.image).start();
		}
		return row;
	}
}
