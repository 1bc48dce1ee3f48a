/*
 * Browses external storage one folder at a time, with dir as the shared state: showFiles lists dir
 * in sorted order, keeping folders and files with an accepted extension. Tapping a folder sets dir
 * and relists. Tapping a file returns its absolute path as "file_path" with RESULT_OK and
 * finishes. Back climbs to the parent folder until dir is root, then closes the screen.
 */
package com.landezo.theboothfree.Activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landezo.theboothfree.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Lists folders and accepted files of external storage; a folder opens, a file is the result. */
public class FilePickerActivity extends ListActivity {

	final File root = Environment.getExternalStorageDirectory();
	File dir = root;
	ArrayList<String> extensions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The starting Intent must carry this list, because accepted loops over it.
		extensions = getIntent().getStringArrayListExtra("accepted_file_extensions");
		View empty = getLayoutInflater().inflate(R.layout.file_picker_empty_view, null);
		((ViewGroup) getListView().getParent()).addView(empty);
		getListView().setEmptyView(empty);
		showFiles();
	}

	final void showFiles() {
		ArrayList<File> files = new ArrayList<File>();
		// listFiles gives null for an unreadable folder, which then shows as empty.
		File[] all = dir.listFiles();
		if (all != null) {
			Arrays.sort(all);
			for (File file : all) {
				if (file.isDirectory() || accepted(file.getName())) files.add(file);
			}
		}
		setListAdapter(new ArrayAdapter<File>(this, R.layout.file_picker_list_item, files) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				File file = getItem(position);
				view.setText(file.getName());
				view.setCompoundDrawablesWithIntrinsicBounds(file.isDirectory() ? R.drawable.file_picker_folder : R.drawable.file_picker_file, 0, 0, 0);
				return view;
			}
		});
	}

	/**
	 * Case-sensitive suffix match: with ".mp3", "a.mp3" passes and "a.MP3" does not.
	 */
	final boolean accepted(String name) {
		for (String extension : extensions) {
			if (name.endsWith(extension)) return true;
		}
		return false;
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		File file = (File) list.getItemAtPosition(position);
		if (file.isDirectory()) {
			dir = file;
			showFiles();
		} else {
			setResult(RESULT_OK, new Intent().putExtra("file_path", file.getAbsolutePath()));
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (dir.equals(root)) {
			super.onBackPressed();
		} else {
			dir = dir.getParentFile();
			showFiles();
		}
	}
}
