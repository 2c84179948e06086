package com.fennolor.base;

import java.io.IOException;

/**
 * Where the received bytes come from: a Bluetooth socket's stream or a BLE link.
 */
public interface Ireader {
    /**
     * Returns how many bytes it put into bytes.
     */
    int read(byte[] bytes) throws IOException;

    void close();

    int available() throws IOException;

    void clean();
}
