package pelravex.com.huanzhe.util.root_emulator;

/**
 * Told what gave an emulator away, when EmulatorCheckUtil finds one.
 */
public interface EmulatorCheckCallback {

    /**
     * emulatorInfo lists each sign found, each followed by '; '.
     */
    void findEmulator(String emulatorInfo);
}
