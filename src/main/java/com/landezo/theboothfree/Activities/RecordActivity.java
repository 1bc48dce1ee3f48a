/*
 * Runs one freestyle recording session over a beat picked on the beat list. Each onResume locks
 * the controls, checks free space and connectivity, then shows a cancellable progress dialog and
 * starts a PrepareThread. Listener, timer and task helpers each receive this activity and drive it
 * through its package-private methods and shared fields such as recorder, beat, playbackPaths,
 * duration and the stopRequested, saved and playing flags. A take is written under outputPrefix
 * and sent by a SaveFlowTask. Unless marked saved, it is deleted in onDestroy, and onPause ends
 * any running take before releasing the players and the recorder.
 */
package com.landezo.theboothfree.Activities;

import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Helper.StorageUtil;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Objects.Beat;
import com.landezo.theboothfree.Objects.RecordButton;
import com.landezo.theboothfree.Record.AudioRecorder;
import com.landezo.theboothfree.Data.AccountStore;
import com.pad.android.iappad.AdController;

import java.io.File;
import java.io.IOException;

public class RecordActivity extends DashboardActivity implements View.OnClickListener {
	/**
	 * Held statically: saveFlow replaces it for each save and onPause cancels it. It stays null
	 * until a first save, and onPause's catch absorbs the resulting exception.
	 */
	public static SaveFlowTask saveTask;
	
	AdController adController;
	
	static SharedPreferences prefs;
	Context context;
	String tag = "RecordActivity";
	private ActionBar actionBar;
	String selectedPath;

	ProgressDialog progressDialog;
	RecordButton recordButton;
	protected EditText editText;

	static final String flowsServiceUrl = AppConfig.baseUrl
			+ "/FlowsService/FlowsService.svc";
	String beatUri;
	int beatId;

	AudioRecorder recorder;
	Beat beat;
	String[] playbackPaths = null;
	String outputPrefix;
	long startTime;
	/**
	 * startPlayback multiplies this by 1000 for the timer, so 2.5 becomes 2500.
	 */
	double duration = 0;
	int sampleCount = 0;
	long lastTime = 0;
	boolean paused = false;
	long lastStamp = 0;
	boolean canSave = true;
	boolean stopRequested = false;
	ProgressTimer timer = new ProgressTimer(this);
	/**
	 * If still false when onDestroy runs, the take at playbackPaths[0] and the temp file are both
	 * deleted.
	 */
	boolean saved = false;
	boolean playing = false;
	boolean enabled = true;

	MediaPlayer tempPlayer = null, playbackPlayer = null;
	boolean firstStart = true;
	Button saveButton, discardButton;
	/**
	 * The parent directory of this path also prefixes every recorder output file through
	 * outputPrefix.
	 */
	static String tmpFilePath = Environment.getExternalStorageDirectory()
			+ "/TheBooth/tmp/tmp.mp3";

	/**
	 * requestStop, markSaved and markPlaying only ever set their flag to true; they let helpers in
	 * this package flip shared state.
	 */
	final void requestStop() {
		stopRequested = true;
	}

	final void markSaved() {
		saved = true;
	}

	final void markPlaying() {
		playing = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record);

		this.context = getApplicationContext();

		adController = new AdController(this, "YOUR_AD_SECTION_ID");
		
		this.actionBar = (ActionBar) findViewById(R.id.actionbar);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.freestyle, actionBar.b());
		actionBar.a(true);

		actionBar.b(R.id.actionbar_home).a(menuListener);

		this.editText = (EditText) findViewById(R.id.edit_text);
		this.editText.setLongClickable(true);
		this.editText.clearFocus();
		this.editText.setOnKeyListener(keyListener);
		this.editText.setInputType(this.editText.getInputType()
				| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
				| InputType.TYPE_TEXT_VARIATION_FILTER);

		recordButton = (RecordButton) findViewById(R.id.recordButton);

		saveButton = (Button) findViewById(R.id.saveButton);
		discardButton = (Button) findViewById(R.id.discardButton);
		this.discardButton.setEnabled(false);
		this.saveButton.setEnabled(false);
		this.saveButton.setOnClickListener(new SaveButtonListener(this));
		this.discardButton.setOnClickListener(new DiscardButtonListener(this));

		this.beat = null;
		RecordButton button = (RecordButton) findViewById(R.id.recordButton);
		button.setOnClickListener(buttonListener);

		ImageButton b = (ImageButton) this.findViewById(R.id.rewindButton);
		b.setOnClickListener(buttonListener);

		b = (ImageButton) this.findViewById(R.id.forwardButton);
		b.setOnClickListener(buttonListener);

		// A fresh start reads the beat from the launching intent, and missing extras give a null
		// URI and id 0. After recreation, the values come from the bundle that onSaveInstanceState
		// wrote under the same keys.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				beatUri = null;
				beatId = 0;
			} else {
				beatUri = extras.getString("EXTRA_BEAT_URI");
				beatId = extras.getInt("EXTRA_BEAT_ID");
			}
		} else {
			beatUri = (String) savedInstanceState
					.getSerializable("EXTRA_BEAT_URI");
			beatId = (Integer) savedInstanceState
					.getSerializable("EXTRA_BEAT_ID");
		}

		// Output names are built as the temp directory, then account field 2, then a millisecond
		// timestamp and an extension added by createWavRecorder or createAmrRecorder.
		this.outputPrefix = new File(tmpFilePath).getParent() + "/" + AccountStore.getAccountInfo(this.context)[2];

	}

	final void enableForwardButton() {
		setButtonClickable(R.id.forwardButton, true);
	}

	final void setButtonClickable(int buttonId, boolean value) {
		ImageButton button = (ImageButton) findViewById(buttonId);
		button.setClickable(value);
	}

	final void enableRecordButton() {
		setRecordButtonClickable(true);
	}

	final void setRecordButtonClickable(boolean value) {
		RecordButton button = (RecordButton) findViewById(R.id.recordButton);
		button.setClickable(value);
	}

	/**
	 * The show*Controls methods set record, rewind and forward together. The recording and
	 * playback states use an identical pattern, and only clickability changes.
	 */
	final void showReadyControls() {
		setRecordButtonClickable(true);
		setButtonClickable(R.id.rewindButton, false);
		setButtonClickable(R.id.forwardButton, true);
	}

	final void showRecordingControls() {
		setRecordButtonClickable(false);
		setButtonClickable(R.id.rewindButton, true);
		setButtonClickable(R.id.forwardButton, false);
	}

	final void showPlaybackControls() {
		setRecordButtonClickable(false);
		setButtonClickable(R.id.rewindButton, true);
		setButtonClickable(R.id.forwardButton, false);
	}

	final void showIdleControls() {
		setRecordButtonClickable(true);
		setButtonClickable(R.id.rewindButton, false);
		setButtonClickable(R.id.forwardButton, false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys match the intent extras, so onCreate's restore branch can read them back.
		outState.putInt("EXTRA_BEAT_ID", beatId);
		outState.putString("EXTRA_BEAT_URI", beatUri);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		savedInstanceState.getInt("EXTRA_BEAT_ID");
		savedInstanceState.getString("EXTRA_BEAT_URI");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// All controls stay locked until preparation finishes. The dialog is rebuilt on every
		// resume, and cancelling it closes the screen.
		setRecordButtonClickable(false);
		setButtonClickable(R.id.rewindButton, false);
		setButtonClickable(R.id.forwardButton, false);
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("Preparing Freestyle Session");
		progressDialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});

		// Integer division floors to whole megabytes, and <= also blocks at exactly the minimum.
		// For example, with 20.9 MB free and a minimum of 20, 20 <= 20 holds and no session is
		// prepared.
		if (StorageUtil.getFreeBytes() / (1024 * 1024) <= AppConfig.minFreeSpaceMb) {
			Builder builder = new Builder(this);
			builder.setCancelable(true);
			builder.setMessage("Ooops.  Please free some space on your SD card before recording. You need at least 20MB free to record.");

			builder.setTitle("Low Disk Space");
			builder.setIcon(R.drawable.ic_launcher);

			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The dialog only dismisses; prepareSession is skipped, so the
							// controls stay locked.
							return;
						}

					});

			builder.show();

		} else {

			this.prepareSession();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A take still recording ends as Stop ends it, so onDestroy deletes it when unsaved.
		if (recorder != null) {
			requestStop();
			timerRunnable.run();
		}
		// The players are released only after the take has been stopped.
		releasePlayers();

		// Each cleanup step has its own try, so a null task or recorder does not skip the steps
		// after it.
		try {
			this.saveTask.cancel(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			releaseRecorder();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * stop, reset and release are tried separately, so a recorder that never started is still
	 * reset and released. The field is nulled only if release completes. A null recorder makes
	 * every step throw and be caught, so the method then does nothing.
	 */
	final void releaseRecorder() {
		try {
			recorder.stop();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			recorder.reset();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			recorder.release();
			recorder = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Requires playbackPaths to be set and reads only its first entry. On any failure the trace is
	 * printed and the player is left unprepared.
	 */
	final void preparePlaybackPlayer() {
		this.playbackPlayer = new MediaPlayer();
		try {
			this.playbackPlayer.setDataSource(this.playbackPaths[0]);
			this.playbackPlayer.prepare();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (SecurityException ex) {
			ex.printStackTrace();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Expects preparePlaybackPlayer to have run first.
	 */
	final void startPlayback() {
		playing = true;
		// logarithmic volume scale
		float volume = (float) (1.0 - Math.log(1.0) / Math.log(100.0));
		this.playbackPlayer.setVolume(volume, volume);
		this.playbackPlayer.start();
		// The timer is given the take's length, scaled by 1000.
		timer.start((long) (duration * 1000.0));
	}

	/**
	 * Each player is handled in its own try, so a null tempPlayer does not stop playbackPlayer
	 * from being released.
	 */
	private void releasePlayers() {
		try {
			this.tempPlayer.stop();
			this.tempPlayer.reset();
			this.tempPlayer.release();
			this.tempPlayer = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			this.playbackPlayer.stop();
			this.playbackPlayer.reset();
			this.playbackPlayer.release();
			this.playbackPlayer = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		
		adController.destroyAd();
		
		super.onDestroy();
		// An unsaved take is removed from storage along with the temp file.
		if (!saved) {
			if (this.playbackPaths != null) {
				try {
					(new File(this.playbackPaths[0])).delete();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			try {
				(new File(this.tmpFilePath)).delete();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		releasePlayers();

		try {
			releaseRecorder();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			this.recorder.destroy();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		System.gc();
	}

	/**
	 * The recorder must already be non-null, as set by createWavRecorder or createAmrRecorder.
	 * startTime records System.nanoTime at the start of the take.
	 */
	final void startRecording() {
		System.gc();
		recordButton.setRecording(true);
		startTime = 0;
		startTime = System.nanoTime();
		recorder.run();
		setRecordButtonClickable(false);
	}

	/**
	 * Each call makes a new file name with a millisecond timestamp, so successive takes do not
	 * overwrite each other. If prepare throws, recorder stays assigned but is unprepared.
	 */
	final void createWavRecorder() {
		try {
			recorder = AudioRecorder.getInstance(false);
			recorder.setOutputFile(outputPrefix + System.currentTimeMillis() + ".wav");
			recorder.prepare();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		}
	}

	final void createAmrRecorder() {
		try {
			recorder = AudioRecorder.getInstance(true);
			recorder.setOutputFile(outputPrefix + System.currentTimeMillis() + ".amr-nb");
			recorder.prepare();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
	}

	final Handler handler = new Handler();
	/**
	 * This single RecordTimerTask instance is also run directly by onPause to end a take.
	 */
	final Runnable timerRunnable = new RecordTimerTask(this);
	private View.OnClickListener buttonListener = new ControlButtonListener(this);

	/**
	 * Uses the progressDialog built in onResume, so it must not run before the first resume.
	 */
	protected final void prepareSession() {
		if (!ConnectionHelper.isConnected(this)) {
			ConnectionHelper.showConnectionError(this);
		} else {
			progressDialog.show();
			PrepareThread thread = new PrepareThread(this);
			thread.start();
		}
	}

	/**
	 * Three outcomes. When canSave is false, a dialog that cannot be dismissed by cancelling
	 * blocks the save. When a beat is loaded, a new SaveFlowTask starts. Otherwise, the load error
	 * is shown.
	 */
	final void saveFlow() {
		if (!canSave) {
			Builder builder = new Builder(this);
			builder.setCancelable(false);
			builder.setMessage(2131296308);
			builder.setTitle(2131296307);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setPositiveButton("OK", new SaveBlockedOkListener(this));
			builder.show();
		} else if (beat != null) {
			saveTask = new SaveFlowTask(this);
			saveTask.execute();
		} else {
			ConnectionHelper.showLoadError(this);
		}
	}

	/**
	 * The same EditText is given to the OK listener so it can read the typed name.
	 */
	final void showNameDialog() {
		Builder builder = new Builder(this);
		builder.setTitle("Name Your Flow");
		EditText nameText = new EditText(this);
		nameText.setKeyListener(new FlowNameKeyListener(this));
		builder.setView(nameText);
		builder.setPositiveButton("Ok", new FlowNameOkListener(this, nameText));
		builder.setNegativeButton("Cancel", new FlowNameCancelListener(this));
		builder.show();
	}

	final void showCancelDialog() {
		// A single listener serves both buttons, so it must tell Yes from No by the button
		// argument.
		CancelRecordingListener listener = new CancelRecordingListener(this);
		new Builder(this).setMessage("Cancel last recording?")
				.setPositiveButton("Yes", listener)
				.setNegativeButton("No", listener).show();
	}

	/**
	 * Retry repeats the connectivity check and starts a new prepare thread; Cancel closes the
	 * screen.
	 */
	public final void showPrepareFailure() {
		Builder builder = new Builder(this);
		builder.setCancelable(true);
		builder.setTitle("Failed Preparing Freestyle");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setPositiveButton("Retry",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prepareSession();
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		builder.show();
	}

	/**
	 * Home opens a new beat list and finishes this screen instead of only returning.
	 */
	private final MenuItem.OnMenuItemClickListener menuListener = new MenuItem.OnMenuItemClickListener() {
		public boolean onMenuItemClick(MenuItem item) {

			switch (item.getItemId()) {
			case R.id.actionbar_home:

				Intent intent = new Intent(RecordActivity.this,
						RecordBeatsActivity.class);
				startActivity(intent);
				finish();

				return true;
			default:
				break;
			}

			return false;
		}
	};

	/**
	 * Installed on editText in onCreate.
	 */
	View.OnKeyListener keyListener = new TitleKeyListener(this);

	/**
	 * An EditText drawn like ruled paper, with two vertical margin lines, and a left padding of 20
	 * that keeps the text to the right of them.
	 */
	public static class LinedEditText extends EditText {
		private Paint ruledPaint = new Paint();
		private Paint marginPaint;

		public LinedEditText(Context context, AttributeSet attrs) {
			super(context, attrs);

			ruledPaint.setStyle(Paint.Style.STROKE);
			ruledPaint.setARGB(100, 0, 0, 255);

			marginPaint = new Paint();
			marginPaint.setStyle(Paint.Style.STROKE);
			marginPaint.setARGB(100, 255, 0, 0);

			setPadding(20,0,0,0);
		}

		protected void onDraw(Canvas canvas) {
			int count = getLineCount();
			Paint paint = ruledPaint;

			int height = this.getHeight();
			int lineHeight = this.getLineHeight();
			// The view is ruled to its full height even when there is little text. For example, a
			// height of 300 and a line height of 30 give 10 lines, so rules are drawn one pixel
			// above y = 30, 60 … 270.
			int numLines = height/lineHeight;

			if(count < numLines){
				count = numLines;
			}

			for (int i = 1; i < count; i++) {
				int baseline = i * lineHeight;

				canvas.drawLine(0, baseline - 1, this.getWidth(), baseline - 1, paint);
			}

			// draw margin
			canvas.drawLine(10, 0, 10, this.getBottom(), marginPaint);
			// draw second margin
			canvas.drawLine(15, 0, 15, this.getBottom(), marginPaint);


			// The text is drawn after the lines so that it stays on top.
			super.onDraw(canvas);
		}

	}
}
