package com.clj.fastble.exception;

/** Stand-in for FastBle's BleException (no registry serves FastBle): a BLE failure, its code and description. */
public class BleException {
    private int code;
    private String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "' }";
    }
}
