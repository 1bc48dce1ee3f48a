/*
 * Base class for the app's screens. It provides View click handlers that return to HomeActivity or
 * open a feature screen chosen by the clicked view's id, a long toast shown in the centre of the
 * screen, and a key handler that catches the home key. Its lifecycle overrides only call through
 * to Activity.
 */
package com.landezo.theboothfree.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.landezo.theboothfree.R;

public abstract class DashboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //Click handlers
    public void onClickHome(View v) {

        // clear the activities above HomeActivity
        Intent intent = new Intent(this, HomeActivity.class);
        // When no HomeActivity is in the task, a new one is simply started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void onClickFeature(View v) {

        // Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.FlowsButton:
                startActivity(new Intent(getApplicationContext(), FlowsActivity.class));
                break;
            case R.id.MCsButton:


                startActivity(new Intent(getApplicationContext(), TopMCsActivity.class));
                break;
            case R.id.NewestFlowsButton:
                startActivity(new Intent(getApplicationContext(), NewestFlowsActivity.class));
                break;
            case R.id.NewestBeatsButton:
                startActivity(new Intent(getApplicationContext(), NewestBeatsActivity.class));
                break;
            case R.id.RecordButton:
                startActivity(new Intent(getApplicationContext(), RecordBeatsActivity.class));
                break;
            case R.id.TopProdButton:
                startActivity(new Intent(getApplicationContext(), TopProdActivity.class));
                break;
            case R.id.UploadButton:
                startActivity(new Intent(getApplicationContext(), UploadBeatActivity.class));
                break;
            case R.id.BeatLibraryButton:
                startActivity(new Intent(getApplicationContext(), BeatsActivity.class));
                break;
            case R.id.SearchButton:
                startActivity(new Intent(getApplicationContext(), SearchTabLayoutActivity.class));
                break;
        }
    }

    /**
     * Final, so every screen shows the same long toast, centred with zero offsets.
     */
    public final void showToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // intercept home key press
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            showToast("SHUT UP NIGGA");
            // Returning true marks the key event as consumed; every other key falls through to the
            // default handling.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
