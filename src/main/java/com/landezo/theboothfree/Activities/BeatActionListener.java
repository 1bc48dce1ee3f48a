/*
 * Routes a quick-action tap on a beat to one of six actions, all aimed at the activity's
 * currentBeat: recording over it, liking or disliking it on a new thread, sharing it, opening its
 * comments, or downloading it. The holder's adapter leads back to the BeatsActivity that owns
 * currentBeat, so that field must be set before the popup is shown.
 */
package com.landezo.theboothfree.Activities;

import android.content.Intent;

import net.londatiga.android.QuickAction;
import net.londatiga.android.QuickAction.OnActionItemClickListener;

import com.landezo.theboothfree.Helper.DownloadHelper;
import com.landezo.theboothfree.Helper.ShareHelper;

final class BeatActionListener implements OnActionItemClickListener {
	final BeatsItemHolder holder;

	BeatActionListener(BeatsItemHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onItemClick(QuickAction source, int pos, int actionId) {

		// Each id is tested on its own; an id outside 1 to 6 runs nothing.
		if(actionId == 1){
			String uri = this.holder.adapter.activity.currentBeat.getUri();
			int beatID = this.holder.adapter.activity.currentBeat.getId();
    		
    		Intent intent = new Intent(this.holder.adapter.activity.getBaseContext(), RecordActivity.class);
		       
    		intent.putExtra("EXTRA_BEAT_URI", uri);
		    intent.putExtra("EXTRA_BEAT_ID", beatID);

		    this.holder.adapter.activity.startActivity(intent);
    		
		}
		
		if(actionId == 2){

    		new Thread(new LikeRunnable(this)).start();
    		
		}
		
		if(actionId == 3){

    		new Thread(new DislikeRunnable(this)).start();
    		
		}
		
		if(actionId == 4){
			
			ShareHelper.shareMedia(this.holder.adapter.activity.currentBeat.getUri(), this.holder.adapter.activity.currentBeat.title, this.holder.adapter.activity.currentBeat.fileUrl, this.holder.adapter.activity);
			
		}
		
		if(actionId == 5){

    		BeatsActivity.openComments(
    				this.holder.adapter.activity);
    		
		}
		
		if(actionId == 6){
				
			new DownloadHelper(this.holder.adapter.activity.currentBeat.getUri(), this.holder.adapter.activity.currentBeat.fileUrl, this.holder.adapter.activity);
			
		}

		
	}
}
