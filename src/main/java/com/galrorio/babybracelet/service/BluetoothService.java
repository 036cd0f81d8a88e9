/*
 * Keeps the app's bracelet link. scanAndConnect drops any open GATT, starts a name-match scan
 * limited to 10 s, and hands mGattCallback to the library. Scan, connection and GATT events then
 * arrive on that callback, which reposts screen-facing work to the main-thread handler. After
 * services are found, notifications are switched on one descriptor at a time through
 * descriptorQueue. Each notified value becomes a hex string that goes to TemManager and then to
 * the fever check, which reads the shared G fields. Screens reach the instance through
 * BluetoothBinder and register with setScanCallback.
 */
package com.galrorio.babybracelet.service;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.exception.BleException;
import com.galrorio.babybracelet.NotifyActivity;
import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.utils.TemManager;

import java.util.LinkedList;
import java.util.UUID;

/**
 * 蓝牙服务: finds the bracelet by a part of its name, connects, turns its notifications on and
 * hands each reading to TemManager; every Callback method runs on the main thread, while a screen has set one
 */
public class BluetoothService extends Service {
    private static final String TAG = "BluetoothService";
    /**
     * Scan limit in milliseconds: 10 * 1000 = 10 s.
     */
    private static final long SCAN_TIME_OUT = 10 * 1000;
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it asks the device to send notifications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BluetoothBinder mBinder = new BluetoothBinder();
    /**
     * Bound to the main looper, so work posted from GATT callback threads runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private BleManager bleManager;
    private TemManager temManager;
    private Callback mCallback;
    /**
     * Holds the descriptors still waiting to be written. It is filled in onServicesDiscovered and
     * drained by writeNextDescriptor, one entry per completed write.
     */
    private LinkedList<BluetoothGattDescriptor> descriptorQueue = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        bleManager = new BleManager(this);
        temManager = new TemManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the GATT before the TemManager database, so no later reading reaches a closed
        // database through this service.
        bleManager.closeBluetoothGatt();
        temManager.closeDB();
    }

    public class BluetoothBinder extends Binder {
        /**
         * Gives a same-process client this service object itself, so it can call setScanCallback
         * and scanAndConnect directly.
         */
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    public interface Callback {
        void onStartScan();

        void onScanning(ScanResult result);

        void onScanComplete();

        void onConnecting();

        void onConnectFail();

        void onDisConnected();

        void onServicesDiscovered();

        void onGetData(String data);
    }

    public void setScanCallback(Callback callback) {
        // May be null. Every posted callback checks for null before use, so passing null silences
        // the screen callbacks while readings still go to TemManager.
        mCallback = callback;
    }

    public void scanAndConnect(String name) {
        // Any earlier GATT is closed first, so a rescan does not leave a second connection open.
        bleManager.closeBluetoothGatt();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback == null) return;
                mCallback.onStartScan();
            }
        });
        // The library gets the name part, the 10 s limit and mGattCallback. The outcome comes back
        // as either onFoundDevice or onNotFoundDevice.
        bleManager.scanfuzzyNameAndConnect(name, SCAN_TIME_OUT, mGattCallback);
    }

    /**
     * 体温告警
     */
    private void checkFever() {
        // An alert starts only if tips are enabled (MaxTemperatureTip 1), the current level is
        // above 0, it differs from the level last acknowledged (tip_state), and no NotifyActivity
        // is open. For example, with CurState 2 and tip_state 2 nothing starts.
        if (G.MaxTemperatureTip == 1 && G.CurState > 0 && G.CurState != G.tip_state && NotifyActivity.instance == null) {
            Intent intent = new Intent(this, NotifyActivity.class);
            // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("state", G.CurState);
            startActivity(intent);
        }
    }

    // only one GATT operation may be pending: the next notification is turned on when the last one is written
    private void writeNextDescriptor(BluetoothGatt gatt) {
        if (!descriptorQueue.isEmpty()) {
            gatt.writeDescriptor(descriptorQueue.poll());
        }
    }

    private BleGattCallback mGattCallback = new BleGattCallback() {

        @Override
        public void onFoundDevice(final ScanResult scanResult) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback == null) return;
                    mCallback.onScanning(scanResult);
                    mCallback.onScanComplete();
                    mCallback.onConnecting();
                }
            });
        }

        @Override
        public void onNotFoundDevice() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback == null) return;
                    // Scan end is reported before the failure, so a screen can reset its scan
                    // state first and then react to the failure.
                    mCallback.onScanComplete();
                    mCallback.onConnectFail();
                }
            });
        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status) {
            // Connection alone gives no characteristics. Their discovery result arrives in
            // onServicesDiscovered.
            gatt.discoverServices();
        }

        @Override
        public void onConnectFailure(BleException exception) {
            Log.e(TAG, "onConnectFailure " + exception);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback == null) return;
                    mCallback.onConnectFail();
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only disconnection is forwarded; every other state change is ignored here.
            if (newState != BluetoothProfile.STATE_DISCONNECTED) return;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback == null) return;
                    mCallback.onDisConnected();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Drops any writes left over from an earlier connection before this GATT's queue is
            // built.
            descriptorQueue.clear();
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    // Only characteristics that support notify are used. A characteristic without
                    // the configuration descriptor gets local notification only and no write is
                    // queued for it.
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        gatt.setCharacteristicNotification(characteristic, true);
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            descriptorQueue.add(descriptor);
                        }
                    }
                }
            }
            // Starts the chain: the first descriptor is written here, and each later one after the
            // previous write completes.
            writeNextDescriptor(gatt);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback == null) return;
                    mCallback.onServicesDiscovered();
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Called for every write, whatever its status, so one failed write does not stop the
            // remaining descriptors.
            writeNextDescriptor(gatt);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            StringBuilder hex = new StringBuilder();
            for (byte b : characteristic.getValue()) {
                // Each byte becomes two upper-case hex digits plus a space; for example, bytes
                // 0xAA and 0x01 give "AA 01 ", which trim turns into "AA 01".
                hex.append(String.format("%02X ", b));
            }
            final String data = hex.toString().trim();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs before the null check, so readings are handed on and fever checked even
                    // when no screen has registered. TemManager gets the data before checkFever
                    // reads G.CurState.
                    temManager.getTemData(data);
                    checkFever();
                    if (mCallback == null) return;
                    mCallback.onGetData(data);
                }
            });
        }
    };
}
