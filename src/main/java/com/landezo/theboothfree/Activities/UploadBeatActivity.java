/*
 * Lets the user pick an MP3 file, enter a title and start an upload, subject to a per-user upload
 * limit. The pick button opens FilePickerActivity with request code 1, and onActivityResult stores
 * the chosen file. onResume then enables or greys out the upload button according to the file's
 * extension. An upload click checks the stored upload count and the title, and if both pass it
 * starts a BeatUploadTask on this activity. An ad controller is loaded in onCreate and destroyed
 * in onDestroy.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Helper.UploadLimitHelper;
import com.landezo.theboothfree.Objects.AppConfig;
import com.pad.android.iappad.AdController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UploadBeatActivity extends DashboardActivity implements View.OnClickListener{
	/**
	 * Static field, reassigned from the application context on each upload click.
	 */
	static SharedPreferences prefs;
	static final String uploadUrl = AppConfig.serverUrl+"/FlowsService/FlowsService.svc";

	private Button pickButton;
	private ImageButton uploadButton;
	private TextView filePathView;
	private EditText titleField;
    /**
     * Built once, when the class loads, from the external storage root at that time.
     */
    static String tmpBeatPath = Environment.getExternalStorageDirectory()+"/TheBooth/tmp/tmpbeat.mp3";
	
	/**
	 * Null until the picker returns a path. onResume bases the upload button's state on it.
	 */
	File selectedFile = null;
	File beatFile;
    Context context;
	private ActionBar actionBar;
    
	String beatTitle = null; 
	
	int uploadAttempts = 0;
	
	private AdController adController;

	void resetUploadAttempts() {
		uploadAttempts = 0;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.upload);
        
        context = getApplicationContext();
        
        adController = new AdController(this, "YOUR_AD_APP_ID");
        adController.loadAd();
        
        actionBar = (ActionBar) findViewById(R.id.actionbar);
    	actionBar.a(true);
    	actionBar = (ActionBar) findViewById(R.id.actionbar);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.beats_bar_menu, actionBar.b());
		actionBar.b(2131165184).a(backItemListener);
		
        
        pickButton = (Button) findViewById(R.id.pick_button);
        uploadButton = (ImageButton) findViewById(R.id.upload_button);
        filePathView = (TextView) findViewById(R.id.file_path_view);
        titleField = (EditText) findViewById(R.id.beatTitle);
        
        pickButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
       
    }
    @Override
	protected void onDestroy() {
		adController.destroyAd();
		super.onDestroy();
	}
    
    @Override
	protected void onPause() {
		super.onPause();
	}
    @Override
	protected void onRestart() {
		super.onRestart();
	}
    
    @Override
	protected void onResume() {
		super.onResume();
		
		if(selectedFile != null)
        {
        	String selectedFilePath = selectedFile.getAbsolutePath();
        	
        	// Takes the text after the last dot and compares it case-sensitively. song.mp3 gives
        	// mp3 and enables upload, while song.MP3 gives MP3 and disables it. A path with no dot
        	// gives the whole path.
        	String ext = selectedFilePath.substring(selectedFilePath.lastIndexOf(".")+1);
        		
        	if(ext.equals("mp3"))
        	{
        		// A fresh name is made on each resume from System.nanoTime, for example
        		// 123456789.mp3 in the storage root. Only the File object is created here; nothing
        		// is written.
        		beatFile = new File(Environment.getExternalStorageDirectory(),System.nanoTime()+".mp3");
                
                uploadButton.setEnabled(true);
        		
        	}else
        	{
        		
        		uploadButton.setEnabled(false);
        		uploadButton.setBackgroundColor(Color.LTGRAY);
        		
        		showToast("Choose Mp3");
        	}
        }
        else
        {
        	uploadButton.setEnabled(false);
    		uploadButton.setBackgroundColor(Color.LTGRAY);
        }
		
	}
    @Override
	protected void onStart() {
		 super.onStart();
    }
    @Override
 	protected void onStop() {
 		super.onStop();
 	}

	@Override
	public void onClick(View v) {
		if (v == pickButton) {
        	Intent pick = new Intent(this, FilePickerActivity.class);
        	ArrayList<String> acceptedExtentions = new ArrayList<String>();
        	acceptedExtentions.add(".mp3");
        	pick.putExtra("accepted_file_extensions", acceptedExtentions); 
        	startActivityForResult(pick, 1);
        }
        if (v == uploadButton) {
        	
        	prefs = context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        	// Defaults to 0 when the uploads key was never written.
        	int uploadCount = prefs.getInt("uploads", 0);
        	
        	beatTitle = titleField.getText().toString().trim();
        	if(beatTitle != null && beatTitle.length() > 0)
        	{
        		// The comparison is strictly greater, so a count equal to AppConfig.uploadLimit
        		// still uploads and only a higher count is refused.
        		if(uploadCount > AppConfig.uploadLimit)
        		{
        			UploadLimitHelper.showLimitReached(this);
        		}
        		else
        		{
        		new BeatUploadTask(this).execute();
        		}
        	}
        	else
        	{
        		showToast("Choose a title for your beat");
        	}
        	
        	
        }
		
	}
	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		switch (aRequestCode) {
		case 1:
			// onActivityResult runs before onResume. The green, enabled state set here is
			// therefore checked again there and greyed out for a non-mp3 file.
			if (aResultCode == RESULT_OK) {
				// aData is dereferenced whenever the result is OK, so the picker must return an
				// intent in that case.
				if(aData.hasExtra("file_path"))
				{ 
					
					selectedFile = new File(aData.getStringExtra("file_path"));
					filePathView.setText(selectedFile.getPath());
					
					uploadButton.setEnabled(true);
					uploadButton.setBackgroundColor(Color.GREEN);
				}
			}
			break;
		}
	}
	
	/**
	 * Directories are created and then walked child by child. A single file is copied in 1 KiB
	 * chunks after its parent directory has been made, overwriting any existing target. A
	 * directory that cannot be created causes an IOException.
	 */
	public final void copyRecursively(File source, File target) throws IOException {
		if (source.isDirectory()) {
			if (!target.exists() && !target.mkdirs()) {
				throw new IOException("Cannot create dir "
						+ target.getAbsolutePath());
			}

			String[] children = source.list();
			for (int i = 0; i < children.length; i++) {
				copyRecursively(new File(source, children[i]), new File(target,
						children[i]));
			}
		} else {
			// make sure the target's parent directory exists
			File directory = target.getParentFile();
			if (directory != null && !directory.exists() && !directory.mkdirs()) {
				throw new IOException("Cannot create dir "
						+ directory.getAbsolutePath());
			}

			InputStream in = new FileInputStream(source);
			OutputStream out = null;
			try {
				out = new FileOutputStream(target);

				// Copy the bits from input stream to output stream
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at the end of the stream, which ends the loop.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				// Both streams are closed even if the copy throws. The output stream is still null
				// if opening the target failed, hence the check.
				in.close();
				if (out != null) out.close();
			}
		}
	}

 
    private final MenuItem.OnMenuItemClickListener backItemListener = new FinishMenuListener(this);

	
}
