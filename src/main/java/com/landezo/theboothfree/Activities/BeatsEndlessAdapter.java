/*
 * Feeds the beats list page by page through an EndlessAdapter wrapped around a BeatsAdapter.
 * cacheInBackground fetches the next page into activity.pendingBeats and raises loadThreshold by
 * the page size. appendCachedData then copies those beats into the wrapped adapter and advances
 * pageLimit. The paging counters and the pending list live on BeatsActivity, so the two methods
 * share them through it.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;

import com.commonsware.cwac.endless.EndlessAdapter;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Objects.Beat;
import com.landezo.theboothfree.Data.ApiClient;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

final class BeatsEndlessAdapter extends EndlessAdapter {

	final BeatsActivity activity;
	
	private RotateAnimation spinAnimation = null;

    BeatsEndlessAdapter(BeatsActivity activity, ArrayList list) {
        super(new BeatsAdapter(activity, activity, list));

        this.activity = activity;
    }

    @Override
    protected View getPendingView(ViewGroup parent) {
        View row=activity.getLayoutInflater().inflate(R.layout.row, null);
        
        View child = row.findViewById(android.R.id.text1);
        child.setVisibility(View.GONE);
        
        View progress = row.findViewById(R.id.throbber);
        progress.setVisibility(View.VISIBLE);
        
        return row;
    }

    @Override
    protected boolean cacheInBackground() {
 	   
		// Offset is always limit plus 25, and appendCachedData sets the next limit to offset plus
		// 1: from pageLimit 0 the path is /beats/0/25, then /beats/26/51.
		activity.pageOffset = activity.pageLimit + 25;
		String limit = Integer.toString(activity.pageLimit);
		String offset = Integer.toString(activity.pageOffset);
		
        try {
			activity.pendingBeats = ApiClient.getBeats("/beats/" + limit + "/" + offset, activity.context);
			
			activity.loadThreshold += activity.pendingBeats.size();
		    
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	

        // Loading goes on only if the page had beats and the list is still shorter than the
        // threshold; a network or JSON error returns false.
        return !activity.pendingBeats.isEmpty() && getWrappedAdapter().getCount() < activity.loadThreshold; //set a loading
                                                            //threshold
    }

    @Override
    protected void appendCachedData() {
        if (getWrappedAdapter().getCount() < activity.loadThreshold) {//some treshold for ending
            // The cast needs the wrapped BeatsAdapter to be an ArrayAdapter of Beat.
            ArrayAdapter<Beat> adapter = (ArrayAdapter<Beat>)getWrappedAdapter();
            for (int i = 0; i < activity.pendingBeats.size(); i++) {
                adapter.add((Beat) activity.pendingBeats.get(i));
            }

            activity.pageLimit = activity.pageOffset + 1;

            // Cleared and set to null after copying; the next fetch assigns a fresh list.
            activity.pendingBeats.clear();
            activity.pendingBeats = null;
        }
    }
}
