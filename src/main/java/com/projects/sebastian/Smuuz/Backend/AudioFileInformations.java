/*
 * Plain mutable holder of audio format fields, with a success flag and error text.
 */
package com.projects.sebastian.Smuuz.Backend;

public class AudioFileInformations
{
	public boolean success;
    public String error;
    public int encoding;
    public long rate;
    public int channels;
    public int bitrate;
    public long length;
    public int bitratemode;
}
