package cn.jiguang.api;

/**
 * Stand-in for the JCore SDK's interface to its core. With no push cloud to set the clock by,
 * the report time is this device's time, in seconds like the session times it is sent with.
 */
public class JCoreInterface {

    public static long getReportTime() {
        return System.currentTimeMillis() / 1000L;
    }
}
