package com.projects.sebastian.Smuuz.Backend;

/**
 * Playback states and whether a song is playing now.
 */
public class PlaybackService
{
	public enum PlaybackState { none, play, pause, stop, end }

	static volatile boolean isPlaying = false;

	public static void SetIsPlaying(boolean playing)
	{
		isPlaying = playing;
	}
}
