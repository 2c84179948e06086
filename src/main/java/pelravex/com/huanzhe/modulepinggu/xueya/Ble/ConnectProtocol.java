package pelravex.com.huanzhe.modulepinggu.xueya.Ble;

/**
 * Commands to the cuff, in the frame layout that BluetoothConnector reads back: a header byte, the
 * protocol byte (0xAA for the "37" cuffs, 0x80 for the "TT" ones), the direction, the length of
 * class + command + data, the class, the command, the data and a checksum (the sum of the bytes
 * after the header, low byte).
 */
public class ConnectProtocol {
    private static final byte HEAD = (byte) 0xCC;
    private static final byte P37 = (byte) 0xAA;
    private static final byte PTT = (byte) 0x80;
    private static final byte TO_DEVICE = 0x02;

    /**
     * The length byte counts class, command and data. For example, frame(0xAA, 1, 1) gives CC AA
     * 02 02 01 01 B0, because AA+02+02+01+01 = 0xB0.
     */
    static byte[] frame(byte protocol, int type, int command, int... data) {
        // Seven fixed bytes: header, protocol, direction, length, class, command and checksum.
        byte[] f = new byte[7 + data.length];
        f[0] = HEAD;
        f[1] = protocol;
        f[2] = TO_DEVICE;
        f[3] = (byte) (2 + data.length);
        f[4] = (byte) type;
        f[5] = (byte) command;
        for (int i = 0; i < data.length; i++) {
            // Each data value keeps only its low byte.
            f[6 + i] = (byte) data[i];
        }
        int sum = 0;
        // The sum skips the header and the last slot, which holds the checksum itself.
        for (int i = 1; i < f.length - 1; i++) {
            sum += f[i] & 0xFF;
        }
        // Only the low byte is kept, so a sum above 0xFF wraps.
        f[f.length - 1] = (byte) sum;
        return f;
    }

    /** Handshake: class 1, command 1. */
    public static byte[] ConnectMsg() {
        return frame(P37, 1, 1);
    }

    public static byte[] ConnectMsg_TT() {
        return frame(PTT, 1, 1);
    }

    /** Start inflating: class 1, command 2. */
    public static byte[] StartMeasMsg() {
        return frame(P37, 1, 2);
    }

    public static byte[] StartMeasMsg_TT() {
        return frame(PTT, 1, 2);
    }

    /** Ask for the device id: class 4, command 3. */
    public static byte[] GetDeviceId() {
        return frame(P37, 4, 3);
    }

    public static byte[] GetDeviceId_TT() {
        return frame(PTT, 4, 3);
    }

    /** Ask for the battery level: class 4, command 4. */
    public static byte[] GetBattery() {
        return frame(P37, 4, 4);
    }

    public static byte[] GetBattery_TT() {
        return frame(PTT, 4, 4);
    }

    public static String bytesToHexString(byte[] data) {
        // Null gives an empty string. Each byte becomes two upper-case digits, so -1 prints FF.
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
