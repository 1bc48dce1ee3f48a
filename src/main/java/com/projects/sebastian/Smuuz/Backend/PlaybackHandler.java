package com.projects.sebastian.Smuuz.Backend;

import com.projects.sebastian.Smuuz.Backend.PlaybackService.PlaybackState;

/**
 * Starts a PlaybackMP3 thread per song, waits until it plays, then controls it and takes its events.
 */
public class PlaybackHandler
{
	public enum PlaybackEvent { songStopped }

	private PlaybackMP3 current = null;
	PlaybackEvent lastEvent = null;
	String lastEventPath = null;

	/**
	 * Ends the song playing now and plays the file at this path.
	 */
	public synchronized void Play(String path)
	{
		Control(PlaybackState.end);
		WaitNotify started = new WaitNotify();
		current = new PlaybackMP3(this, path, started);
		new Thread(current).start();
		started.doWait();
	}

	public synchronized void Control(PlaybackState state)
	{
		if(current != null)
		{
			current.Control(state);
		}
	}

	public void SetEvent(PlaybackEvent event, String path)
	{
		lastEvent = event;
		lastEventPath = path;
	}
}
