/*
 * Base for the app's Robolectric tests, giving each test the same starting global state and
 * helpers for time and text.
 */
package com.galrorio.babybracelet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.galrorio.babybracelet.utils.G;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Puts the app's static state back to its start values before each test, and lets time pass. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Application app;

    @Before
    public void resetGlobals() {
        // The Robolectric application is fresh for each test, but static G fields and instance
        // references persist across tests in one JVM, so they are reset below.
        app = RuntimeEnvironment.getApplication();
        G.TemperatureModel = 0;
        G.MaxTemperatureTip = 1;
        G.BLEDISCONNECT = 0;
        G.MaxTemperatureVoice = 1;
        G.MaxTemperatureVibration = 1;
        G.CurState = -1;
        G.tip_state = 0;
        G.TemDeviation = 0f;
        G.CurTemperature = 0;
        G.CurPower = 100;
        G.screenshot = "";
        // Four ascending alert thresholds in °C; the tests' level and step checks depend on these
        // values.
        G.MaxTemperature = new double[] {37.5, 38.1, 39.1, 40.1};
        // The static instance fields are cleared so an activity left from an earlier test does not
        // change alarm or rescan behaviour.
        NotifyActivity.instance = null;
        MainActivity.instance = null;
    }

    protected static void idleFor(long millis) {
        // The main looper is paused, so this moves its clock forward and runs every task that
        // falls due, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(Activity activity, int id) {
        // Assumes the view with that id is a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
