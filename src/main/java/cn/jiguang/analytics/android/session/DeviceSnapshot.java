package cn.jiguang.analytics.android.session;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.io.Serializable;

/**
 * The device's clocks at the start or end of a session (wall time, time since boot, time awake,
 * all ms), and its network traffic counters (bytes since boot, all networks or mobile only).
 */
public final class DeviceSnapshot implements Serializable {
    /**
     * All three clocks are read once, when the snapshot is made. elapsedRealtime counts deep sleep
     * and uptimeMillis does not.
     */
    private final long currentValue = System.currentTimeMillis();
    private final long elapsedValue = SystemClock.elapsedRealtime();
    private final long counterValue = SystemClock.uptimeMillis();

    public long getCurrentValue() {
        return currentValue;
    }

    public long getElapsedValue() {
        return elapsedValue;
    }

    public long getCounterValue() {
        return counterValue;
    }

    /**
     * TrafficStats returns UNSUPPORTED (-1) where a counter is missing. max turns that into 0, so
     * such a device reads as no traffic.
     */
    public static long totalRxBytes() {
        return Math.max(0L, TrafficStats.getTotalRxBytes());
    }

    public static long totalTxBytes() {
        return Math.max(0L, TrafficStats.getTotalTxBytes());
    }

    public static long mobileRxBytes() {
        return Math.max(0L, TrafficStats.getMobileRxBytes());
    }

    public static long mobileTxBytes() {
        return Math.max(0L, TrafficStats.getMobileTxBytes());
    }

    @Override
    public String toString() {
        return "DeviceSnapshot{" + currentValue + ", " + elapsedValue + ", " + counterValue + '}';
    }
}
