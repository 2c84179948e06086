/*
 * Wraps android.util.Log in static methods that log only while isDebug is true. The one-argument
 * forms use the fixed tag and their matching level.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils;

import android.util.Log;

public class BreathHomeLog {

	private final static String TAG = "BreathHomeLog";
	//apk调试的时候提供日志帮助，发布之前不需要这些日志
	public static boolean isDebug = true;
	
	/**
	 * Throwing here blocks instances even through reflection.
	 */
	private BreathHomeLog() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
	public static void i(String msg)
    {
        if (isDebug)
        	Log.i(TAG, msg);
    }

    public static void d(String msg)
    {
        if (isDebug)
        	Log.d(TAG, msg);
    }

    public static void e(String msg)
    {
        if (isDebug)
        	Log.e(TAG, msg);
    }

    public static void v(String msg)
    {
        if (isDebug)
        	Log.v(TAG, msg);
    }
	
    /**
     * The two-argument forms all write at info level through Log.i, whatever their name.
     */
    public static void i(String tag, String msg){
    	if(isDebug){
    		Log.i(tag, msg);
    	}
    }
	
    public static void d(String tag, String msg){
    	if(isDebug){
    		Log.i(tag, msg);
    	}
    }
    
    public static void e(String tag, String msg){
    	if(isDebug){
    		Log.i(tag, msg);
    	}
    }
    
    public static void v(String tag, String msg){
    	if(isDebug){
    		Log.i(tag, msg);
    	}
    }
    
    
}
