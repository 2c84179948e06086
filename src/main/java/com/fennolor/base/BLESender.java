/*
 * Lets a BLEOpertion stand in as an Isender: send passes the buffer to writeData, and quietly
 * drops it when the operation is null.
 */
package com.fennolor.base;

import com.fennolor.bluetooth.ble.BLEOpertion;

import java.io.IOException;

public class BLESender implements Isender{
    private BLEOpertion bleOperation;

    public BLESender(BLEOpertion opertion) {
        this.bleOperation = opertion;
    }

    @Override
    public void send(byte[] buffer) throws IOException {
        if(bleOperation!=null)
            bleOperation.writeData(buffer);
    }

    @Override
    public void close() {

    }
}
