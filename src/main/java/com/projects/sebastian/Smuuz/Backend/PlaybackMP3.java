package com.projects.sebastian.Smuuz.Backend;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.projects.sebastian.Smuuz.Backend.PlaybackHandler.PlaybackEvent;
import com.projects.sebastian.Smuuz.Backend.PlaybackService.PlaybackState;

import java.io.IOException;

/**
 * Runs playback on its own thread and wakes the parent through signalThread once playback has
 * started or failed.
 */
class PlaybackMP3 implements Runnable
{
	private WaitNotify signalControl = new WaitNotify();		// Variable to wait/notify based on a control state 
	private WaitNotify signalThread = null;						// Variable to wait/notify based on when this thread has made progress
	PlaybackHandler handler = null; 							// Handle to the PlaybackHandler. Needed to send Events back.
	private MediaPlayer mPlayer = new MediaPlayer();			// Media player
	private boolean paused = true;								// Used for control
	private boolean ended = false;								// Used for control
	String mp3URLPath = null;									// Path to given MP3 file
	private boolean isPlaying = false;							// Used to track if this file is currently playing
	/**
	 * This method set up this object<br />
	 * @param SongName - The path to the MP3 File that will be played
	 * @param signalThread - A Wait/Notify variable used to sync with a parent thread
	 */
	public PlaybackMP3(PlaybackHandler handler, String SongName, WaitNotify signalThread)
	{
	    this.handler = handler;
		this.mp3URLPath = SongName;
		this.signalThread = signalThread;
	}
	/**
	 * Thread's run method
	 */
	@Override
    public void run()
	{
	    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO );// Lets make this guy a priority
	    MediaPlayer player = mPlayer;	// Kept here, as Control(end) may drop the field during setup
	    
        try
        {
            // Cleared before setup so a failure partway leaves the service flag false.
            PlaybackService.SetIsPlaying(false);// Set the service as playing nothing right now
            
            player.setDataSource(mp3URLPath);
            
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            player.start();
            // Notified only after start() returns, so the parent resumes with audio already
            // running.
            signalThread.doNotify();// Song has started playing, let the parent know
            PlaybackService.SetIsPlaying(true);
            // On natural completion, reports songStopped and ends through Control, which releases
            // the player.
            player.setOnCompletionListener(new OnCompletionListener()
            {	
                public void onCompletion(MediaPlayer arg0)
                {
                    handler.SetEvent(PlaybackEvent.songStopped,mp3URLPath);
                    isPlaying = false;
                    Control(PlaybackState.end);
                }
            });
            // Control(end) may have run during setup; a second notify releases the parent again.
            if(ended)// If the user wants to stop me at this moment, stop the wait of this guy.
            {
                signalThread.doNotify();
            }
            
        }
        catch (IllegalArgumentException e)
        {        	
        	// Every failure path notifies the parent first so it is not left waiting, then reports
        	// songStopped and ends.
        	PlaybackService.SetIsPlaying(false);
            e.printStackTrace();
            signalThread.doNotify();
        	handler.SetEvent(PlaybackEvent.songStopped,mp3URLPath);
            Control(PlaybackState.end);
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
        	PlaybackService.SetIsPlaying(false);
            e.printStackTrace();
            signalThread.doNotify();
        	handler.SetEvent(PlaybackEvent.songStopped,mp3URLPath);
            Control(PlaybackState.end);
            e.printStackTrace();
        }
        catch (IOException e)
        {
        	PlaybackService.SetIsPlaying(false);
            signalThread.doNotify();// Playback failed, release the waiting parent
        	handler.SetEvent(PlaybackEvent.songStopped,mp3URLPath);
            Control(PlaybackState.end);
            e.printStackTrace();
        }
	}
	/**
	 * This method controls this MP3 playback thread object

	 * @param PlaybackState - The state to switch the playback to
	 */
	public void Control(PlaybackState PlaybackState)
	{
		// After end, mPlayer is null, so every later call must be ignored here.
		if( ! ended )
		{
			switch(PlaybackState)
			{
				case play:
					paused = false;
					mPlayer.start();
	                signalControl.doNotify();// Song has now started playing
					break;
				case pause:
					paused = true;
					mPlayer.pause();
					break;
				case stop:
					// Stop only pauses and rewinds, keeping the player prepared, so play can call
					// start() again.
					paused = true;
					mPlayer.pause();
					mPlayer.seekTo(0);// Reseek to 0
					break;
				case end:
					// Set before releasing so any later call skips the released player.
					ended = true;
					try
					{
	                    if (mPlayer.isPlaying()) mPlayer.stop();
	                    mPlayer.reset();
                        mPlayer.release();
                        mPlayer = null;
					}
					catch (IllegalStateException d)
					{
	                    d.printStackTrace();
	                }
					// Sent even if stop() threw, so a waiter is always released.
					signalControl.doNotify();// Ok, this thread is no longer playing, we can continue.
					break;
			}
		}
	}

}
