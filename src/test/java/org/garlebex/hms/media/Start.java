/*
 * Boots the app from its launch intent under Robolectric and follows the activities the splash
 * screen starts, logging each class on the way. follow() sets up one activity per intent and pumps
 * the main looper until a SplashActivity hands on a next intent. The test logs the activity the
 * chain ends on.
 */
package org.garlebex.hms.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app under Robolectric as Android's launcher would (README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Runs the activity that the intent names, then each one that the splash starts, and answers the last.
     */
    public static Activity follow(Intent intent) throws Exception {
        Activity current = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Log.d("HMS_MEDIA", "Start -> " + cls.getName());
            current = Robolectric.buildActivity(cls, intent).setup().get();
            intent = null;
            // Only a SplashActivity is waited on, for at most 200 rounds of 100 ms looper time
            // each, so 20 s in all. A splash that never starts another activity is itself
            // returned.
            for (int i = 0; i < 200 && intent == null && current instanceof SplashActivity; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(current).getNextStartedActivity();
            }
        }
        return current;
    }

    @Test
    public void start() throws Exception {
        // Prints Log calls, including the "Start ->" lines, to standard output.
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        Activity up = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Log.d("HMS_MEDIA", "Start -> up: " + up.getClass().getName());
    }
}
