/*
 * Records the microphone in one of two modes fixed at construction. In compressed mode every step
 * is handed to MediaRecorder. Otherwise AudioRecord samples are copied into a WAV file by a
 * background writer thread. Callers set the output file, call prepare, run to start and stop to
 * finish. In PCM mode prepare writes a header with a zero size, the writer thread adds to size,
 * and stop rewrites the header with the final byte count.
 */
package com.landezo.theboothfree.Record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

/** Records the mic to a 16-bit mono PCM WAV file, or compressed to AMR-NB; run() starts, stop() ends. */
public class AudioRecorder implements Runnable {

	private static final int RATE = 44100;

	private MediaRecorder mediaRecorder;
	private AudioRecord audioRecord;
	private int bufferSize;
	private String path;
	private RandomAccessFile out;
	private int size;
	private volatile boolean recording;
	private Thread writer;

	public static AudioRecorder getInstance(boolean compressed) {
		return new AudioRecorder(compressed);
	}

	private AudioRecorder(boolean compressed) {
		if (compressed) {
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		} else {
			// The minimum buffer size sets both the recorder's internal buffer and the chunk size
			// each read in capture asks for.
			bufferSize = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		}
	}

	public void setOutputFile(String path) {
		this.path = path;
		// MediaRecorder must get its file before prepare. In PCM mode the path is only read later,
		// when prepare opens the file.
		if (mediaRecorder != null) mediaRecorder.setOutputFile(path);
	}

	public String getOutputFile() {
		return path;
	}

	public void prepare() {
		try {
			if (mediaRecorder != null) {
				mediaRecorder.prepare();
			} else {
				out = new RandomAccessFile(path, "rw");
				// Truncates a file left over from an earlier take, so no old bytes remain after
				// the new data.
				out.setLength(0);
				// Writes a placeholder header with size 0 now, so the samples start right after
				// the 44 header bytes.
				writeHeader();
			}
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public void run() {
		if (mediaRecorder != null) {
			mediaRecorder.start();
			return;
		}
		audioRecord.startRecording();
		// Set before the writer thread starts, so the capture loop does not exit at once. The
		// field is volatile, so stop's write of false is seen by that thread.
		recording = true;
		writer = new Thread() {
			@Override
			public void run() {
				capture();
			}
		};
		writer.start();
	}

	private void capture() {
		byte[] buffer = new byte[bufferSize];
		try {
			while (recording) {
				int n = audioRecord.read(buffer, 0, buffer.length);
				if (n > 0) {
					out.write(buffer, 0, n);
					// Counts only the sample bytes, which writeHeader needs for both size fields.
					size += n;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public void stop() throws IOException, InterruptedException {
		if (mediaRecorder != null) {
			mediaRecorder.stop();
			return;
		}
		// Clearing the flag ends the loop after the current read. The join comes before
		// writeHeader so that size is final and no write from the thread can land after the seek
		// back to 0.
		recording = false;
		writer.join();
		audioRecord.stop();
		writeHeader();
		out.close();
	}

	// The RIFF header, little-endian; its sizes are rewritten when the recording stops.
	private void writeHeader() throws IOException {
		// Seeking to 0 makes the second call overwrite the header in place rather than append it
		// after the data.
		out.seek(0);
		out.writeBytes("RIFF");
		// RandomAccessFile writes big-endian, so each value is byte-reversed. The RIFF size counts
		// everything after its first 8 bytes: 4 for WAVE, 24 for the fmt chunk and 8 for the data
		// chunk header, which gives 36 plus the data. One second of audio (88200 bytes) gives
		// 88236.
		out.writeInt(Integer.reverseBytes(36 + size));
		out.writeBytes("WAVEfmt ");
		out.writeInt(Integer.reverseBytes(16));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeInt(Integer.reverseBytes(RATE));
		// The byte rate is 44100 samples times 2 bytes per 16-bit mono sample, which is 88200. The
		// block align written next is the same 2 bytes.
		out.writeInt(Integer.reverseBytes(RATE * 2));
		out.writeShort(Short.reverseBytes((short) 2));
		out.writeShort(Short.reverseBytes((short) 16));
		out.writeBytes("data");
		out.writeInt(Integer.reverseBytes(size));
	}

	public void reset() {
		if (mediaRecorder != null) mediaRecorder.reset();
	}

	public void release() {
		if (mediaRecorder != null) mediaRecorder.release();
		else audioRecord.release();
	}

	public void destroy() {
		release();
	}
}
