/*
 * Wraps an InputStream as an Ireader, passing read and available to it and closing it on close;
 * clean does nothing.
 */
package com.fennolor.base;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamReader implements Ireader {

    private InputStream inputStream;

    public InputStreamReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }


    @Override
    public int read(byte[] b) throws IOException {
        if (inputStream != null) return inputStream.read(b);
        // Reports 0 bytes once the stream is gone, as it is after a successful close.
        return 0;
    }

    @Override
    public void close() {

        Log.e("PC600","InputStreamReader close");

        if (inputStream != null) {
            try {
                inputStream.close();
                // Dropped only after close succeeds; if close throws, the field still holds the
                // stream.
                inputStream = null;
            } catch (IOException e) {
                Log.e("PC600","InputStreamReader close error:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public int available() throws IOException {
        return inputStream.available();
    }

    @Override
    public void clean() {

    }
}
