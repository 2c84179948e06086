package cn.jiguang.analytics.android.session;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.io.Serializable;

/**
 * The device's clocks at the start or end of a session (wall time, time since boot, time awake,
 * all ms), and its network traffic counters then (bytes since boot, all networks or mobile only).
 */
public final class DeviceSnapshot implements Serializable {
    private final long currentValue = System.currentTimeMillis();
    private final long elapsedValue = SystemClock.elapsedRealtime();
    private final long counterValue = SystemClock.uptimeMillis();
    private final long totalRxBytes = Math.max(0L, TrafficStats.getTotalRxBytes());
    private final long totalTxBytes = Math.max(0L, TrafficStats.getTotalTxBytes());
    private final long mobileRxBytes = Math.max(0L, TrafficStats.getMobileRxBytes());
    private final long mobileTxBytes = Math.max(0L, TrafficStats.getMobileTxBytes());

    public long getCurrentValue() {
        return currentValue;
    }

    public long getElapsedValue() {
        return elapsedValue;
    }

    public long getCounterValue() {
        return counterValue;
    }

    public long getTotalRxBytes() {
        return totalRxBytes;
    }

    public long getTotalTxBytes() {
        return totalTxBytes;
    }

    public long getMobileRxBytes() {
        return mobileRxBytes;
    }

    public long getMobileTxBytes() {
        return mobileTxBytes;
    }

    @Override
    public String toString() {
        return "DeviceSnapshot{" + currentValue + ", " + elapsedValue + ", " + counterValue + '}';
    }
}
