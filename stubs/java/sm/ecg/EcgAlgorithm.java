package sm.ecg;

/**
 * Small working replacement for the ECG patch's native algorithm library (not served). Each
 * sample written is filtered (baseline removed, then smoothed as the chosen activity needs) and
 * its beats are found by the steep slope of each, from which come the heart rate and a rhythm code.
 *
 * The patch sends 10 samples of 12 bits a frame and the screen reads the rate every 25 frames,
 * once a second: 250 samples a second. The rhythm codes are those of the screen's table
 * (FilterXindian.res_arr): 0 no beat, 10 fast, 11 slow; NORMAL, past the table, lists nothing.
 */
public class EcgAlgorithm {

    public static final int ASYSTOLE = 0;
    public static final int TACHYCARDIA = 10;
    public static final int BRADYCARDIA = 11;
    public static final int NORMAL = 36;

    private static final int RATE = 250;
    /** the first samples only learn the size of a beat and of the noise */
    private static final int LEARN = 2 * RATE;
    /** no second beat within 200 ms */
    private static final int REFRACTORY = RATE / 5;
    /** no beat for 4 s: no rate */
    private static final int NO_BEAT = 4 * RATE;
    private static final int BASELINE = 2 * RATE / 5;
    /** smoothing window for still (0), walking (1) and running (2) */
    private static final int[] SMOOTHING = {3, 5, 8};

    private final int[] baseline = new int[BASELINE];
    private long baselineSum;
    private double[] smooth = new double[SMOOTHING[0]];
    private double smoothSum;
    private long count;

    /** the last filtered samples, for the slope that finds the beats */
    private final double[] recent = new double[4];
    private double beatSize;
    /** the usual slope between beats */
    private double noise;
    private double peak;
    private boolean inBeat;
    private long lastBeat = -1;
    private final long[] intervals = new long[8];
    private int intervalCount;

    public void nativeFilterSelect(int mode) {
        smooth = new double[SMOOTHING[Math.max(0, Math.min(mode, SMOOTHING.length - 1))]];
        smoothSum = 0;
    }

    /** takes a raw sample, gives it back filtered (around 0) */
    public int nativeEcgWrite(short sample) {
        int slot = (int) (count % BASELINE);
        baselineSum += sample - baseline[slot];
        baseline[slot] = sample;
        count++;
        double level = sample - (double) baselineSum / Math.min(count, BASELINE);

        int smoothSlot = (int) (count % smooth.length);
        smoothSum += level - smooth[smoothSlot];
        smooth[smoothSlot] = level;
        double filtered = smoothSum / smooth.length;

        int recentSlot = (int) (count % recent.length);
        double slope = Math.abs(filtered - recent[recentSlot]);
        recent[recentSlot] = filtered;
        findBeat(slope);
        return (int) Math.round(filtered);
    }

    private void findBeat(double size) {
        if (count <= LEARN) {
            beatSize = Math.max(beatSize, size);
            noise += (size - noise) / count;
            return;
        }
        if (count - lastBeat > 2 * RATE) {
            beatSize *= 0.999;
        }
        if (!inBeat) {
            noise = 0.99 * noise + 0.01 * size;
        }
        double threshold = Math.max(beatSize / 2, 5 * noise);
        if (!inBeat && size > threshold && (lastBeat < 0 || count - lastBeat > REFRACTORY)) {
            inBeat = true;
            peak = size;
            if (lastBeat >= 0) {
                intervals[intervalCount % intervals.length] = count - lastBeat;
                intervalCount++;
            }
            lastBeat = count;
        } else if (inBeat) {
            peak = Math.max(peak, size);
            if (size < threshold) {
                inBeat = false;
                beatSize = 0.875 * beatSize + 0.125 * peak;
            }
        }
    }

    /** beats a minute over the last 8 beats, 0 when there is none */
    public int getHeartHR() {
        if (intervalCount == 0 || count - lastBeat > NO_BEAT) {
            return 0;
        }
        int n = Math.min(intervalCount, intervals.length);
        long sum = 0;
        for (int i = 0; i < n; i++) {
            sum += intervals[i];
        }
        return (int) Math.round(60.0 * RATE * n / sum);
    }

    public int getException() {
        if (lastBeat >= 0 && count - lastBeat > NO_BEAT) {
            return ASYSTOLE;
        }
        int rate = getHeartHR();
        if (rate > 100) {
            return TACHYCARDIA;
        }
        if (rate > 0 && rate < 60) {
            return BRADYCARDIA;
        }
        return NORMAL;
    }
}
