package pelravex.com.huanzhe.util.root_emulator;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * Tells whether the app runs in an emulator rather than on a phone, from what a phone has and an
 * emulator lacks or names: a baseband, a light sensor, a camera flash, Bluetooth, and the build's
 * flavor, model and hardware. Any one of these can be missing on some phone, so three or more
 * signs are needed.
 */
public class EmulatorCheckUtil {

    /**
     * Raising this misses more emulators; lowering it flags phones that lack one or two of the
     * parts.
     */
    private static final int SIGNS_NEEDED = 3;
    private static EmulatorCheckUtil singleInstance;

    private EmulatorCheckUtil() {
    }

    public static synchronized EmulatorCheckUtil getSingleInstance() {
        if (singleInstance == null) {
            singleInstance = new EmulatorCheckUtil();
        }
        return singleInstance;
    }

    /** True when three or more signs of an emulator are found; the callback (may be null) is told which. */
    public boolean readSysProperty(Context context, EmulatorCheckCallback callback) {
        StringBuilder signs = new StringBuilder();
        int count = 0;
        // A device with no modem also leaves this unset, which is why this sign alone decides
        // nothing.
        if (TextUtils.isEmpty(property("gsm.version.baseband"))) {
            count++;
            signs.append("baseband empty; ");
        }
        // property gives "" rather than null, so lowercasing can't throw.
        String flavor = property("ro.build.flavor").toLowerCase();
        if (flavor.contains("vbox") || flavor.contains("sdk_gphone")) {
            count++;
            signs.append("flavor ").append(flavor).append("; ");
        }
        // String.valueOf turns a null MODEL into "null" instead of throwing.
        String model = String.valueOf(Build.MODEL).toLowerCase();
        if (model.contains("google_sdk") || model.contains("emulator") || model.contains("android sdk built for")) {
            count++;
            signs.append("model ").append(model).append("; ");
        }
        String hardware = String.valueOf(Build.HARDWARE).toLowerCase();
        // ro.kernel.qemu is "1" inside the qemu-based emulator; it counts toward the same sign as
        // the hardware names.
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86")
                || "1".equals(property("ro.kernel.qemu"))) {
            count++;
            signs.append("hardware ").append(hardware).append("; ");
        }
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing SensorManager counts as no light sensor.
        if (sensors == null || sensors.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            count++;
            signs.append("no light sensor; ");
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            count++;
            signs.append("no camera flash; ");
        }
        // getDefaultAdapter gives null where the device has no Bluetooth.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            count++;
            signs.append("no bluetooth; ");
        }
        // There are seven signs. For example, an empty baseband, no flash and no Bluetooth make
        // three and flag the device.
        boolean emulator = count >= SIGNS_NEEDED;
        if (emulator && callback != null) {
            callback.findEmulator(signs.toString());
        }
        return emulator;
    }

    /** A system property ("" where it is unset or can't be read), through android.os.SystemProperties. */
    private static String property(String name) {
        try {
            // SystemProperties is hidden from apps, so it is reached by reflection. Any failure
            // reads as unset, and for the baseband that counts as a sign.
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
