/*
 * Opens the beat library's quick-action popup for one row. The row's beat becomes the screen's
 * current beat before the popup shows, so the action and dismiss listeners, which both get this
 * holder, work on that beat.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

import net.londatiga.android.QuickAction;

import com.landezo.theboothfree.Objects.Beat;

/**
 * A beat row's actions button: makes the row's beat current and shows the library's quick actions from it.
 */
final class BeatsItemHolder implements View.OnClickListener {
	final BeatsAdapter adapter;
	final int position;

	BeatsItemHolder(BeatsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		BeatsActivity activity = adapter.activity;
		activity.currentBeat = (Beat) adapter.items.get(position);
		// Each click builds a new popup that replaces the screen's last one, with the six items in
		// this fixed order.
		activity.quickAction = new QuickAction(activity);
		activity.quickAction.addActionItem(activity.recordItem);
		activity.quickAction.addActionItem(activity.likeItem);
		activity.quickAction.addActionItem(activity.dislikeItem);
		activity.quickAction.addActionItem(activity.shareItem);
		activity.quickAction.addActionItem(activity.commentItem);
		activity.quickAction.addActionItem(activity.saveItem);
		activity.quickAction.setOnActionItemClickListener(new BeatActionListener(this));
		activity.quickAction.setOnDismissListener(new PopupDismissListener(this));
		activity.quickAction.show(v);
	}
}
