package com.fennolor.base;

import java.io.IOException;

/**
 * Where the commands to the monitor go.
 */
public interface Isender {
    /**
     * SpotSendCMDThread ends its loop on an IOException from here.
     */
    void send(byte[] buffer) throws IOException;

    void close();
}
