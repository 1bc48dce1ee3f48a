package com.landezo.theboothfree.Activities;

/**
 * Posted after a flows load, so the owning screen's showFlows runs on the handler's thread.
 */
final class FlowsUpdateRunnable implements Runnable {
	FlowsActivity activity;
	NewestFlowsActivity newestActivity;

	FlowsUpdateRunnable(FlowsActivity activity) {
		this.activity = activity;
	}

	FlowsUpdateRunnable(NewestFlowsActivity activity) {
		newestActivity = activity;
	}

	@Override
	public final void run() {
		if (activity != null) activity.showFlows();
		else newestActivity.showFlows();
	}
}
