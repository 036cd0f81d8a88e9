/*
 * Checks the start screen and crash logging. With BLE present, launch loads saved temperature
 * settings into G, turns Bluetooth on and starts BluetoothService, then opens MainActivity only
 * after 2000 ms of idling and finishes. Without BLE it shows a toast and finishes without enabling
 * Bluetooth or moving on. LogCollector is checked to replace the default uncaught-exception
 * handler only in debug mode, to write crash.log, and still to pass the crash to the handler it
 * replaced.
 */
package com.galrorio.babybracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.galrorio.babybracelet.service.BluetoothService;
import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.utils.Log.LogCollector;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartPageActivityTest extends AppTestCase {

    @Test
    public void startLoadsSettingsEnablesBluetoothStartsServiceAndOpensMain() {
        // The key suffix picks the array slot: MaxTemperature2 is expected to land in
        // G.MaxTemperature[2].
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("TemperatureModel", 1).putFloat("MaxTemperature2", 39.5f).commit();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);

        StartPageActivity start = Robolectric.setupActivity(StartPageActivity.class);

        assertEquals(1, G.TemperatureModel);
        assertEquals(39.5, G.MaxTemperature[2], 0.001);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(BluetoothService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Nothing is started at once; the move to MainActivity waits until the looper reaches 2000
        // ms.
        assertNull(shadowOf(start).getNextStartedActivity());
        idleFor(2000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void startWithoutBleSaysSoAndFinishes() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);

        StartPageActivity start = Robolectric.setupActivity(StartPageActivity.class);

        assertEquals(app.getString(R.string.ble_not_supported), ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        idleFor(2000);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void logCollectorWritesCrashesInDebugModeAndHandsThemOn() throws Exception {
        // A one-slot array lets the anonymous handler record the crash it receives.
        final Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                handedOn[0] = ex;
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(previous);
        // With debug mode off, init must leave the default handler as it was.
        LogCollector.setDebugMode(false);
        LogCollector.init(app);
        assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());

        LogCollector.setDebugMode(true);
        LogCollector.init(app);
        RuntimeException crash = new IllegalStateException("bracelet crash");
        // Calling the installed handler directly raises a crash without ending the test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash.log").toPath()), "UTF-8");
        assertTrue(log.contains(Thread.currentThread().getName()));
        assertTrue(log.contains("java.lang.IllegalStateException: bracelet crash"));
        // The exception is built in this test, so its stack trace names this class.
        assertTrue(log.contains("at com.galrorio.babybracelet.StartPageActivityTest"));
        assertSame(crash, handedOn[0]);
    }
}
