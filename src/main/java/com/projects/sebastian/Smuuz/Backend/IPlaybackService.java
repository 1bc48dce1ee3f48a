package com.projects.sebastian.Smuuz.Backend;

/**
 * The playback service as the application holds it.
 */
public interface IPlaybackService
{
}
