/*
 * Drives beat selection and the quick-action popup on the beat screens. A row click calls select,
 * which stores the index and beat on the screen and starts playback. If the screen has action
 * items, show records the beat and pops them up, and the later action click works on that stored
 * beat. The back button also uses select and index on their own to step through the list.
 */
package com.landezo.theboothfree.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import com.landezo.theboothfree.Helper.DownloadHelper;
import com.landezo.theboothfree.Helper.ShareHelper;
import com.landezo.theboothfree.Objects.Beat;

/**
 * A row selects and plays its beat; outside the beat library it also offers the screen's quick actions.
 */
final class BeatItemClickListener implements AdapterView.OnItemClickListener, QuickAction.OnActionItemClickListener {
	final DashboardActivity activity;
	/**
	 * Empty for the beat library, which shows its actions from a row button instead.
	 */
	final ActionItem[] items;
	/**
	 * Set by show and read by the action handler, so an action applies to the beat of the last
	 * popup shown, not to one chosen later.
	 */
	Beat beat;

	BeatItemClickListener(BeatsActivity activity) {
		this(activity, new ActionItem[0]);
	}

	BeatItemClickListener(NewestBeatsActivity a) {
		this(a, new ActionItem[] { a.recordItem, a.likeItem, a.dislikeItem, a.shareItem, a.commentItem, a.saveItem });
	}

	BeatItemClickListener(SearchBeatActivity a) {
		this(a, new ActionItem[] { a.recordItem, a.likeItem, a.dislikeItem, a.shareItem, a.commentItem, a.saveItem });
	}

	BeatItemClickListener(RecordBeatsActivity a) {
		this(a, new ActionItem[] { a.recordItem, a.likeItem, a.dislikeItem, a.shareItem, a.commentItem, a.saveItem });
	}

	BeatItemClickListener(UserBeatsActivity a) {
		this(a, new ActionItem[] { a.recordItem, a.likeItem, a.dislikeItem, a.shareItem, a.commentItem, a.saveItem });
	}

	private BeatItemClickListener(DashboardActivity activity, ActionItem[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		select(activity, position);
		// select runs first, so the beat plays even when no popup follows.
		if (items.length > 0)
			show(view, (Beat) parent.getItemAtPosition(position));
	}

	/** Shows the screen's quick actions for this beat below the view. */
	QuickAction show(View view, Beat beat) {
		this.beat = beat;
		QuickAction quickAction = new QuickAction(activity);
		for (ActionItem item : items)
			quickAction.addActionItem(item);
		quickAction.setOnActionItemClickListener(this);
		quickAction.show(view);
		return quickAction;
	}

	@Override
	public final void onItemClick(QuickAction source, int pos, int actionId) {
		// Action 1 opens the recorder and passes the beat's URI and id as extras.
		if (actionId == 1) {
			Intent intent = new Intent(activity, RecordActivity.class);
			intent.putExtra("EXTRA_BEAT_URI", beat.getUri());
			intent.putExtra("EXTRA_BEAT_ID", beat.getId());
			activity.startActivity(intent);
		} else if (actionId == 2 || actionId == 3) {
			String value = actionId == 2 ? "Like" : "Dislike";
			if (activity instanceof NewestBeatsActivity)
				((NewestBeatsActivity) activity).sendLike(value);
			else if (activity instanceof SearchBeatActivity)
				((SearchBeatActivity) activity).startBeatAction(value);
			else if (activity instanceof UserBeatsActivity)
				((UserBeatsActivity) activity).startRequestThread(value);
			else
				((RecordBeatsActivity) activity).startBeatAction(value);
		} else if (actionId == 4) {
			// Id 4 shares the stored beat, and id 5 below asks the owning screen to open comments.
			ShareHelper.shareMedia(beat.getUri(), beat.title, beat.fileUrl, activity);
		} else if (actionId == 5) {
			if (activity instanceof NewestBeatsActivity)
				((NewestBeatsActivity) activity).openComments();
			else if (activity instanceof SearchBeatActivity)
				((SearchBeatActivity) activity).openComments();
			else if (activity instanceof UserBeatsActivity)
				((UserBeatsActivity) activity).openComments();
			else
				((RecordBeatsActivity) activity).openComments();
		} else if (actionId == 6) {
			new DownloadHelper(beat.getUri(), beat.fileUrl, activity);
		}
	}

	/** Selects the beat at index of the screen's list and plays it; past either end it does nothing. */
	static void select(DashboardActivity owner, int index) {
		// Each screen names its list, index field and player controls differently, so each gets
		// its own branch. The index is stored before play, so index can report it for the next
		// back step.
		if (owner instanceof BeatsActivity) {
			BeatsActivity a = (BeatsActivity) owner;
			// Example: the back button on the first beat asks for index -1, which returns here and
			// leaves the current beat as it was.
			if (index < 0 || index >= a.beats.size())
				return;
			a.currentPosition = index;
			a.currentBeat = (Beat) a.beats.get(index);
			PlayButtonListener.play(a, a.currentBeat, a.titleView, a.subtitleView, a.backButton, a.playButton, a.forwardButton, a.stopButton);
		} else if (owner instanceof NewestBeatsActivity) {
			NewestBeatsActivity a = (NewestBeatsActivity) owner;
			a.selectedIndex = index;
			a.currentBeat = (Beat) a.items.get(index);
			PlayButtonListener.play(a, a.currentBeat, a.titleView, a.subtitleView, a.playButton, a.pauseButton, a.stopButton, a.rewindButton);
		} else if (owner instanceof SearchBeatActivity) {
			SearchBeatActivity a = (SearchBeatActivity) owner;
			if (index < 0 || index >= a.beats.size())
				return;
			a.selectedIndex = index;
			a.currentBeat = (Beat) a.beats.get(index);
			PlayButtonListener.play(a, a.currentBeat, a.songTitleView, a.songInfoView, a.playButton, a.stopButton, a.nextButton, a.previousButton);
		} else {
			RecordBeatsActivity a = (RecordBeatsActivity) owner;
			if (index < 0 || index >= a.beats.size())
				return;
			a.selectedIndex = index;
			a.currentBeat = (Beat) a.beats.get(index);
			PlayButtonListener.play(a, a.currentBeat, a.titleView, a.statusView, a.playButton, a.rewindButton, a.forwardButton, a.stopButton);
		}
	}

	/** The position of the screen's selected beat. */
	static int index(DashboardActivity owner) {
		// Reads back the field that select writes on the library, search and record screens.
		if (owner instanceof BeatsActivity)
			return ((BeatsActivity) owner).currentPosition;
		if (owner instanceof SearchBeatActivity)
			return ((SearchBeatActivity) owner).selectedIndex;
		return ((RecordBeatsActivity) owner).selectedIndex;
	}
}
