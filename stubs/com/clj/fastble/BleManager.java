package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.data.ScanResult;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.InitiatedException;

/**
 * Stand-in for FastBle's BleManager (no registry serves FastBle): only the members this app calls,
 * done with Android's Bluetooth API. A scan stops at the first device whose name contains the
 * given one, connects to it over GATT and hands the GATT events on to the BleGattCallback;
 * onConnectionStateChange is handed on only when a made connection is lost.
 */
public class BleManager {
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter.LeScanCallback scanCallback;
    private Runnable scanTimeout;
    private BluetoothGatt bluetoothGatt;

    public BleManager(Context context) {
        this.context = context;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isSupportBle() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean enableBluetooth() {
        return bluetoothAdapter.enable();
    }

    public void scanfuzzyNameAndConnect(final String fuzzyName, long timeOut, final BleGattCallback callback) {
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                stopScan();
                callback.onNotFoundDevice();
            }
        };
        scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                String name = device.getName();
                if (scanCallback != this || name == null || !name.contains(fuzzyName)) {
                    return;
                }
                stopScan();
                callback.onFoundDevice(new ScanResult(device));
                connect(device, callback);
            }
        };
        if (bluetoothAdapter.startLeScan(scanCallback)) {
            handler.postDelayed(scanTimeout, timeOut);
        } else {
            scanCallback = null;
            callback.onConnectFailure(new InitiatedException());
        }
    }

    private void stopScan() {
        handler.removeCallbacks(scanTimeout);
        bluetoothAdapter.stopLeScan(scanCallback);
        scanCallback = null;
    }

    private void connect(BluetoothDevice device, final BleGattCallback callback) {
        bluetoothGatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            private boolean connected;

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connected = true;
                    callback.onConnectSuccess(gatt, status);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close();
                    if (connected) {
                        callback.onConnectionStateChange(gatt, status, newState);
                    } else {
                        callback.onConnectFailure(new BleException(status, "Gatt Exception Occurred! "));
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                callback.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                callback.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                callback.onCharacteristicChanged(gatt, characteristic);
            }
        });
    }

    public void closeBluetoothGatt() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }
}
