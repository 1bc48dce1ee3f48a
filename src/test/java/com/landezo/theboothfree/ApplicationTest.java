/*
 * Checks app startup. With BoothApplication as the application, ACRA must report crashes with the
 * crash toast and take over the default uncaught-exception handler. A boot-completed broadcast
 * must reach a receiver that logs loadNotification under the AdController tag.
 */
package com.landezo.theboothfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportingInteractionMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    @Config(application = BoothApplication.class)
    public void applicationStartsAcraWithTheCrashToast() {
        assertEquals(BoothApplication.class.getName(), RuntimeEnvironment.getApplication().getApplicationInfo().className);
        assertEquals(ReportingInteractionMode.TOAST, ACRA.getConfig().mode());
        assertEquals(R.string.crash_toast_text, ACRA.getConfig().resToastText());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
    }

    @Test
    public void bootBroadcastLoadsTheAdNotification() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so it is drained before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("AdController").stream().anyMatch(l -> l.msg.equals("loadNotification")));
    }
}
