/*
 * Runs MainActivity bound to a BluetoothService that Robolectric created, with location permission
 * granted and the adapter on. A shadow bracelet is driven through scanning, connecting, notified
 * readings, the fever alarm, disconnection and rescans. The remaining tests check that a destroyed
 * screen starts no rescan and that the drawer items open their screens. Each test starts from the
 * globals reset in AppTestCase.
 */
package com.galrorio.babybracelet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galrorio.babybracelet.data.StateManager;
import com.galrorio.babybracelet.data.TemHistoryManager;
import com.galrorio.babybracelet.service.BluetoothService;
import com.galrorio.babybracelet.utils.DisconnectDialog;
import com.galrorio.babybracelet.utils.G;
import com.github.mikephil.charting.charts.LineChart;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {
    /**
     * Must equal the UUID the service looks up, or no notification write is queued.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private BluetoothAdapter adapter;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private BluetoothDevice bracelet;
    private BluetoothGattCharacteristic characteristic;

    @Before
    public void startMainWithTheServiceBound() {
        // Android requires location permission for BLE scans, so both permissions are granted up
        // front.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothService service = Robolectric.buildService(BluetoothService.class).create().get();
        // Registers this service's binder for the service intent, so MainActivity's bind gets this
        // same instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BluetoothService.class),
                new ComponentName(app, BluetoothService.class), service.onBind(null));
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        bracelet = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // The service's scan matches on part of the device name, so the shadow device needs a
        // name.
        shadowOf(bracelet).setName("Jin Ge  01");
    }

    /** The scan that MainActivity starts 10 s after it opens finds the bracelet, which connects. */
    private BluetoothGatt connectBracelet() {
        idleFor(10000);
        // Delivers a scan hit to the only LE scan callback registered. The library then connects,
        // which creates the GATT read on the next line.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(bracelet, -60, new byte[0]);
        BluetoothGatt gatt = shadowOf(bracelet).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // One notify characteristic with the configuration descriptor, so the service queues and
        // writes exactly one descriptor.
        characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, 0));
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        // The connect event leads to onConnectSuccess, then service discovery, then the descriptor
        // write.
        shadowOf(gatt).notifyConnection(bracelet.getAddress());
        // Runs the work the service posted to the main handler, such as the services-discovered
        // callback.
        idleFor(0);
        return gatt;
    }

    private void notifyReading(BluetoothGatt gatt, int whole, int hundredths) {
        // Only the fourth and fifth bytes vary, as whole and hundredths; the tests expect 0x24
        // with 0x32 to read as 36.5.
        byte[] value = {(byte) 0xAA, 0x01, 0x02, (byte) whole, (byte) hundredths, 0x64};
        characteristic.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
        // Lets the posted handling run: TemManager, the fever check and onGetData.
        idleFor(0);
    }

    private String nextStartedActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returns the class name for an explicit intent, the action for an implicit one, or null
        // when nothing was started.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void readingFromTheBraceletIsShownStoredAndCharted() {
        BluetoothGatt gatt = connectBracelet();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ble_img).getVisibility());
        assertEquals(app.getString(R.string.ble_connected), ShadowToast.getTextOfLatestToast());
        // The latest bytes written to the GATT are the notification enable value, so the
        // descriptor write took place.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());

        notifyReading(gatt, 0x24, 0x32);

        assertEquals("36.5℃", text(main, R.id.cur_temperature_tv));
        assertEquals(100, G.CurPower, 0);
        assertEquals(1, new TemHistoryManager(app).queryTemHistory(0, Long.MAX_VALUE).size());
        // One reading leads to one stored temperature and one stored state, and the state is 0.
        assertEquals(0, new StateManager(app).queryStateHistory(0, Long.MAX_VALUE).get(0).getState());
        LineChart chart = (LineChart) main.findViewById(R.id.main_chart);
        assertEquals(36.5f, chart.getData().getDataSet().getYVals().get(0).getVal(), 0.001f);

        G.TemperatureModel = 1;
        notifyReading(gatt, 0x24, 0x32);
        // With TemperatureModel 1 the same reading shows in Fahrenheit: 36.5 × 9 / 5 + 32 = 97.7.
        assertEquals("97.7℉", text(main, R.id.cur_temperature_tv));
        assertEquals(2, chart.getData().getDataSet().getYVals().size());
    }

    @Test
    public void feverStartsTheAlarmUnlessOneShowsOrTheLevelIsAcknowledged() {
        // Gives every media source a 1000 ms duration so the shadow player can prepare the alarm
        // sound.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BluetoothGatt gatt = connectBracelet();
        // With whole 37 and hundredths 50 the reading reaches the first threshold, 37.5, and the
        // alarm screen is expected with state 1.
        notifyReading(gatt, 0x25, 0x32);
        Intent alarm = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyActivity.class.getName(), alarm.getComponent().getClassName());
        assertEquals(1, alarm.getIntExtra("state", 0));

        ActivityController<NotifyActivity> notify = Robolectric.buildActivity(NotifyActivity.class, alarm).setup();
        Dialog alarmDialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.max_tem_low),
                ((TextView) alarmDialog.findViewById(R.id.dialog_notify_content)).getText().toString());
        // Reaching 38.1 raises the level to 2, but no new alarm starts, because checkFever skips
        // while NotifyActivity.instance is set.
        notifyReading(gatt, 0x26, 0x0A);
        assertEquals(2, G.CurState);
        assertNull(shadowOf(app).getNextStartedActivity());

        alarmDialog.findViewById(R.id.yes).performClick();
        notify.destroy();
        // Confirming the alarm records level 2 as acknowledged in tip_state.
        assertEquals(2, G.tip_state);
        // The next reading stays at level 2 and CurState equals tip_state, so checkFever starts
        // nothing.
        notifyReading(gatt, 0x26, 0x14);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lostConnectionShowsTheDialogAndRescans() {
        BluetoothGatt gatt = connectBracelet();
        shadowOf(gatt).notifyDisconnection(bracelet.getAddress());
        idleFor(0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DisconnectDialog && dialog.isShowing());
        assertEquals(app.getString(R.string.ble_disconnected), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.ble_img).getVisibility());
        // Right after the disconnect no scan is running; the rescan waits 10 s.
        assertEquals(0, shadowOf(adapter).getLeScanCallbacks().size());
        idleFor(10000);
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
    }

    @Test
    public void scanThatFindsNoBraceletAndFailedConnectionRescan() {
        idleFor(10000);
        // The first scan starts 10 s after the activity opens.
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        idleFor(10000);
        // After the service's 10 s scan limit the scan has ended without a match.
        assertEquals(0, shadowOf(adapter).getLeScanCallbacks().size());
        idleFor(10000);
        // The rescan comes 10 s after the scan gave up.
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());

        shadowOf(adapter).getSingleLeScanCallback().onLeScan(bracelet, -60, new byte[0]);
        // A connection failure ends as a disconnect state with GATT_FAILURE, so the disconnect
        // dialog is not expected, but a rescan is scheduled 10 s later.
        shadowOf(bracelet).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        idleFor(0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof DisconnectDialog);
        assertEquals(0, shadowOf(adapter).getLeScanCallbacks().size());
        idleFor(10000);
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
    }

    @Test
    public void destroyedMainStartsNoPendingRescan() {
        mainController.destroy();
        // A destroyed MainActivity must leave no delayed scan behind.
        idleFor(10000);
        assertEquals(0, shadowOf(adapter).getLeScanCallbacks().size());
    }

    @Test
    public void braceletLostAfterMainIsDestroyedStartsNoRescan() {
        BluetoothGatt gatt = connectBracelet();
        mainController.destroy();
        shadowOf(gatt).notifyDisconnection(bracelet.getAddress());
        // The first idle runs the posted disconnect callback; the second goes past the 10 s rescan
        // delay.
        idleFor(0);
        idleFor(10000);
        assertEquals(0, shadowOf(adapter).getLeScanCallbacks().size());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        main.findViewById(R.id.main_menu_btn).performClick();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.id_drawerLayout);
        // Steps the drawer animation in 16 ms frames, up to 100 frames, until the drawer reports
        // itself open.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            idleFor(16);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        main.findViewById(R.id.setting_history).performClick();
        assertEquals(HistoryActivity.class.getName(), nextStartedActivity());
        main.findViewById(R.id.setting_raiders).performClick();
        assertEquals(RaidersActivity.class.getName(), nextStartedActivity());
        main.findViewById(R.id.setting_).performClick();
        assertEquals(SettingActivity.class.getName(), nextStartedActivity());
        // Back sends an intent with the home category instead of closing the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        main.findViewById(R.id.setting_logout).performClick();
        // Logout is expected to finish MainActivity.
        assertTrue(main.isFinishing());
    }
}
