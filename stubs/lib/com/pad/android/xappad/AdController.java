// Stand-in for the ad SDK's notification ad controller: the ad service is not rebuilt; it shows and sends nothing.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {

    public AdController(Context context, String sectionId) {
    }

    public void loadNotification() {
        Log.i("AdController", "loadNotification");
    }
}
