package com.fennolor.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The data that the monitor sends.
 */
public class BaseDate {
    /** Set once the SpO2 module's version has been read. */
    public static boolean isReadVer = false;

    /** One ECG frame: its number and its samples. */
    public static class ECGData {
        public int frameNum;
        /**
         * Starts empty, so a frame with no samples still has a list to read.
         */
        public List<Wave> data = new ArrayList<Wave>();
    }

    /** One wave sample and its flag bit (a pulse or a lead mark). */
    public static class Wave {
        public int data;
        public int flag;
    }
}
