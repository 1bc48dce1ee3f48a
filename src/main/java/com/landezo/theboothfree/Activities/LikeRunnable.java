/*
 * Posts a like for the activity's currentBeat to likeUrl plus "/Like", with stored credentials for
 * auth and the user and beat id sent as headers. The call blocks on the network, which is why
 * BeatActionListener runs it on a new Thread.
 */
package com.landezo.theboothfree.Activities;

import android.util.Base64;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothfree.Data.AccountStore;

final class LikeRunnable implements Runnable {
	final BeatActionListener owner;

	LikeRunnable(BeatActionListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {

		// Entries 0 and 1 give the Basic auth user and password, and entry 2 the user name header,
		// so the array must hold three.
		String[] accountInfo = AccountStore.getCredentials(owner.holder.adapter.activity.context);
		String apiusername = accountInfo[0];
		String apipassword = accountInfo[1];
		
		String username = accountInfo[2];
		// Taken at run time, so it is whichever beat is current when the thread starts.
		int beatID = owner.holder.adapter.activity.currentBeat.getId();
				
        try{
    	    
        	// Create a new HttpClient and Post Header
    		HttpClient httpclient = new DefaultHttpClient();
    		HttpPost httppost = new HttpPost(BeatsActivity.likeUrl + "/" + "Like");
    		httppost.setHeader("Authorization", "Basic " + Base64.encodeToString((apiusername + ":" + apipassword).getBytes("UTF-8"), Base64.NO_WRAP));
    		httppost.setHeader("x-flow-meta-user", Base64.encodeToString(username.getBytes("UTF-8"), Base64.NO_WRAP));
    		// Base64 with NO_WRAP keeps each header value on one line; beat 7 is sent as Base64 of
    		// "7".
    		httppost.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(beatID).getBytes("UTF-8"), Base64.NO_WRAP));

    		// Execute HTTP Post Request
    		httpclient.execute(httppost);
        	} catch (Exception e) {
        		e.toString();
        	}
	} 
}
