/*
 * A BleException preset with code 101 and a fixed message.
 */
package com.clj.fastble.exception;

public class InitiatedException extends BleException {

    public InitiatedException() {
        super(101, "Initiated Exception Occurred! ");
    }

}
