/*
 * Lets a BLEOpertion stand in as an Ireader, passing read, available and clean straight to it;
 * close does nothing.
 */
package com.fennolor.base;

import com.fennolor.bluetooth.ble.BLEOpertion;

import java.io.IOException;

public class BLEReader implements Ireader{
    private BLEOpertion bleOperation;

    public BLEReader(BLEOpertion bleOperation) {
        this.bleOperation = bleOperation;
    }

    @Override
    public int read(byte[] bytes) throws IOException {
        // With no operation, read reports 0 bytes rather than throwing.
        if(bleOperation!=null) {
            return bleOperation.read(bytes);
        }
        return 0;
    }

    @Override
    public void close() {

    }

    @Override
    public int available() throws IOException {
        return bleOperation.available();
    }

    @Override
    public void clean() {
        if(bleOperation!=null)
            bleOperation.cleanData();
    }
}
