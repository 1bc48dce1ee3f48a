/*
 * Serves two screens: each constructor sets one of activity or newestActivity, and onItemClick
 * branches on whichever is non-null. The tapped Flow becomes the screen's current selection. show
 * writes its title and display name and enables the given buttons, and play streams its fileUrl on
 * that screen's static MediaPlayer. The newest screen also gets a QuickAction of five items
 * anchored on the row, whose ids 1 to 5 map to like, dislike, share, comments and download on
 * currentFlow.
 */
package com.landezo.theboothfree.Activities;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.landezo.theboothfree.Helper.DownloadHelper;
import com.landezo.theboothfree.Helper.ShareHelper;
import com.landezo.theboothfree.Objects.Flow;

import net.londatiga.android.QuickAction;

/**
 * A row selects, shows and plays its flow; on the newest flows it also offers the quick actions.
 */
final class FlowItemClickListener implements AdapterView.OnItemClickListener, QuickAction.OnActionItemClickListener {
	FlowsActivity activity;
	NewestFlowsActivity newestActivity;

	FlowItemClickListener(FlowsActivity activity) {
		this.activity = activity;
	}

	FlowItemClickListener(NewestFlowsActivity activity) {
		newestActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Flow flow = (Flow) parent.getItemAtPosition(position);
		if (activity != null) {
			activity.selectedFlow = flow;
			show(flow, activity.titleText, activity.subtitleText, activity.likeButton, activity.dislikeButton, activity.shareButton, activity.commentButton);
			play(FlowsActivity.mediaPlayer, flow);
			return;
		}
		NewestFlowsActivity a = newestActivity;
		a.currentFlow = flow;
		show(flow, a.titleView, a.subtitleView, a.playButton, a.pauseButton, a.stopButton, a.rewindButton);
		play(NewestFlowsActivity.mediaPlayer, flow);
		// A new QuickAction per tap anchors it on this row and re-adds the shared items.
		a.quickAction = new QuickAction(a);
		a.quickAction.addActionItem(a.likeItem);
		a.quickAction.addActionItem(a.dislikeItem);
		a.quickAction.addActionItem(a.shareItem);
		a.quickAction.addActionItem(a.commentItem);
		a.quickAction.addActionItem(a.saveItem);
		a.quickAction.setOnActionItemClickListener(this);
		a.quickAction.show(view);
	}

	@Override
	public final void onItemClick(QuickAction source, int pos, int actionId) {
		Flow flow = newestActivity.currentFlow;
		if (actionId == 1) newestActivity.sendLike("Like");
		if (actionId == 2) newestActivity.sendLike("Dislike");
		if (actionId == 3) ShareHelper.shareMedia(flow.getUri(), flow.getTitle(), flow.fileUrl, newestActivity);
		if (actionId == 4) newestActivity.openComments();
		if (actionId == 5) new DownloadHelper(flow.getUri(), flow.fileUrl, newestActivity);
	}

	static void show(Flow flow, TextView title, TextView subtitle, View... buttons) {
		title.setText(flow.getTitle());
		subtitle.setText(flow.getDisplayName());
		for (View button : buttons) button.setEnabled(true);
	}

	static void play(MediaPlayer player, Flow flow) {
		try {
			// reset returns the player to idle so a new source can be set while another flow
			// plays; prepare blocks until the stream is ready, and any failure is only logged.
			player.reset();
			player.setDataSource(flow.fileUrl);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
