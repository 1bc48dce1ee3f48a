// Stand-in for the ad SDK's in-app ad controller: the ad service is not rebuilt; it shows and sends nothing.
package com.pad.android.iappad;

import android.app.Activity;

public class AdController {

    public AdController(Activity activity, String sectionId) {
    }

    public void loadAd() {
    }

    public void destroyAd() {
    }
}
