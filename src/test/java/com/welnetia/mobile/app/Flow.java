/*
 * Launches screens and follows the intents they start, reading Robolectric's record of started
 * activities newest first. open builds any screen from its intent, next and nextScreen pull
 * recorded intents after draining the main looper, and walk chains these one tap at a time.
 */
package com.welnetia.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welnetia.mobile.app.UI.LoadingDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Walks the app as a user would: from the launcher, through the screens it opens. */
final class Flow {

    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * The intent must name its component; setup runs create, start, post-create and resume, and
     * makes the activity visible.
     */
    static Activity open(Intent intent) throws Exception {
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    static Intent next() {
        // Idling first runs any starts that were posted to the main looper rather than made
        // directly.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null once nothing is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent nextScreen() {
        Intent intent = next();
        // A tap with no interstitial ready records the target and then LoadingDialog, so
        // LoadingDialog comes out first and is dropped.
        while (intent.getComponent().getClassName().equals(LoadingDialog.class.getName())) {
            intent = next();
        }
        return intent;
    }

    static Activity openNext() throws Exception {
        return open(nextScreen());
    }

    // From the launcher, taps each view in turn and opens the screen it leads to, LoadingDialog aside.
    static Activity walk(int... taps) throws Exception {
        Activity screen = launch();
        for (int tap : taps) {
            screen.findViewById(tap).performClick();
            screen = openNext();
        }
        return screen;
    }

    // Lets background work post to the main looper, for two seconds at most.
    static void await(BooleanSupplier done) throws InterruptedException {
        // await returns quietly on timeout, so callers still assert the condition after it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
