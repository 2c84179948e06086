package com.fennolor.base;

/**
 * Byte helpers of the protocol.
 */
public class BYTEO {
    /** The high four bits of b. */
    public static int getH4(byte b) {
        // Masking after the shift drops the sign bits that a negative byte brings.
        return (b >> 4) & 0x0f;
    }

    /** The low four bits of b. */
    public static int getL4(byte b) {
        return b & 0x0f;
    }
}
