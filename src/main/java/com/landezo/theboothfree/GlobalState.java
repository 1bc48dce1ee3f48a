/*
 * Application subclass that holds process-wide fields for a playback service: a launch intent, the
 * service connection, the bound service interface, a bound flag, and a playback state that starts
 * at none.
 */
package com.landezo.theboothfree;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;

import com.projects.sebastian.Smuuz.Backend.IPlaybackService;
import com.projects.sebastian.Smuuz.Backend.PlaybackService.PlaybackState;

public class GlobalState extends Application {

   private Intent launchIntent = null;

    // service stuff
    private ServiceConnection serviceConnection = null;
    private IPlaybackService playbackService = null;
    private boolean serviceBound = false;
    private PlaybackState playbackState = PlaybackState.none;

}
