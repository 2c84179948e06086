package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils;

/**
 * CRC-16 of the meter's text frames: polynomial 0x1021, start value 0xFFFF, bits high first.
 */
public class CRC16 {

    public short getCrc(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                // The shift can carry past 16 bits. Only the low 16 bits count, and the cast on
                // return keeps just those.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // The result is signed, so mask with 0xFFFF for the unsigned value. For example,
        // "123456789" gives 0x29B1.
        return (short) crc;
    }
}
