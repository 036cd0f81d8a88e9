package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/** Stand-in for FastBle's ScanResult (no registry serves FastBle): the device a scan found. */
public class ScanResult {
    private BluetoothDevice device;

    public ScanResult(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
