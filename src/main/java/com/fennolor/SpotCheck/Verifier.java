package com.fennolor.SpotCheck;

import com.fennolor.base.BaseProtocol;

import java.util.List;

/**
 * The monitor's frame: 0xAA 0x55, type, len, then len bytes of which the last is a CRC-8 of all the
 * bytes before it. len is at least 2 (one data byte and the CRC).
 */
public class Verifier extends BaseProtocol {
    public final static byte HEAD1 = (byte) 0xAA;
    public final static byte HEAD2 = 0x55;

    @Override
    public int checkIntactCnt(List<Byte> data) {
        int cnt = 0;
        int pos = 0;
        // Four bytes (two heads, type, len) are needed before a frame's size is known.
        while (data.size() - pos >= 4) {
            boolean bad = data.get(pos) != HEAD1 || data.get(pos + 1) != HEAD2;
            int len = data.get(pos + 3) & 0xff;
            if (!bad && len < 2) {
                bad = true;
            }
            if (!bad) {
                // A frame not yet fully received stops the count. Its bytes stay for the next
                // call.
                if (data.size() - pos < 4 + len) {
                    break;
                }
                // The CRC covers everything before the last byte: 4 header bytes and len - 1 data
                // bytes, 3 + len in all.
                byte[] frame = new byte[3 + len];
                for (int i = 0; i < frame.length; i++) {
                    frame[i] = data.get(pos + i);
                }
                bad = crc8(frame, 0, frame.length) != data.get(pos + 3 + len);
            }
            if (bad) {
                // A broken frame behind whole ones waits until those have been taken.
                if (cnt > 0) {
                    break;
                }
                // One byte at a time, so a real head that comes later is still found.
                data.remove(0);
                continue;
            }
            cnt++;
            pos += 4 + len;
        }
        return cnt;
    }

    /** CRC-8 (polynomial x^8+x^5+x^4+1, bits low first) of count bytes of b from from. */
    public static byte crc8(byte[] b, int from, int count) {
        int crc = 0;
        for (int i = from; i < from + count; i++) {
            crc ^= b[i] & 0xff;
            for (int j = 0; j < 8; j++) {
                // Shifting right with the reversed polynomial 0x8C handles the low bit first.
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
            }
        }
        return (byte) crc;
    }

    /** A whole frame of the given type and data bytes, with its CRC. */
    public static byte[] frame(int type, byte... data) {
        byte[] f = new byte[5 + data.length];
        f[0] = HEAD1;
        f[1] = HEAD2;
        f[2] = (byte) type;
        // len counts the data plus the CRC byte: two data bytes give len 3 and a 7-byte frame.
        f[3] = (byte) (data.length + 1);
        System.arraycopy(data, 0, f, 4, data.length);
        f[f.length - 1] = crc8(f, 0, f.length - 1);
        return f;
    }
}
