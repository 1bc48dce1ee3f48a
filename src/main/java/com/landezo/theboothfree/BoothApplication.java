/*
 * Application subclass whose @ReportsCrashes annotation sets up ACRA crash reporting with a toast
 * message and no forced-close dialog. onCreate starts ACRA before the superclass call.
 */
package com.landezo.theboothfree;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "YOUR_FORM_KEY", forceCloseDialogAfterToast = false, mode = ReportingInteractionMode.TOAST, resToastText = R.string.crash_toast_text)
public class BoothApplication extends Application {

    @Override
    public void onCreate() {

        // The following line triggers the initialization of ACRA
        ACRA.init(this);
        super.onCreate();

    }
}
