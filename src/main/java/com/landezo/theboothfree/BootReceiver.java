/*
 * On any broadcast it receives, it creates an AdController for the given context and calls
 * loadNotification, without checking the intent's action.
 */
package com.landezo.theboothfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {

    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AdController adController = new AdController(context, "YOUR_AD_APP_ID");
        adController.loadNotification();

    }
}
