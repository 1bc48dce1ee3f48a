package com.landezo.theboothfree.Activities;

/**
 * Posted to redraw the beats list through BeatsActivity.updateBeatList.
 */
final class BeatsReloader implements Runnable {
	final BeatsActivity activity;

	BeatsReloader(BeatsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
	    	BeatsActivity.updateBeatList(activity);
	}
}
