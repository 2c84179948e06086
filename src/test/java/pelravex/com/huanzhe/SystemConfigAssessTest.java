package pelravex.com.huanzhe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The body-measure pickers' options and the expected peak flow of the asthma screens.
 */
public class SystemConfigAssessTest {

    @Test
    public void pickersPresetAnAdultsHeightWeightAndAge() {
        // the screens preselect positions 140, 60 and 20 and parse the picked text as a number
        assertEquals(170, Integer.parseInt(SystemConfig.getHigharea().get(140)));
        // Position 60 of the weight list holds 70, and position 20 of the age list holds 21.
        assertEquals(70, Integer.parseInt(SystemConfig.getWarea().get(60)));
        assertEquals(21, Integer.parseInt(SystemConfig.getAgeare().get(20)));
    }

    @Test
    public void expectedPeakFlowTakesSexHeightAndAge() {
        // a man of 40, 170 cm: (6.14*1.70 - 0.043*40 + 0.15) L/s in L/min; a woman of 40, 160 cm
        assertEquals(532, SystemConfig.judge(0, 170, 40));
        // 0 selects the man's formula and 1 the woman's. 8.868 L/s × 60 = 532.08 gives the whole
        // 532 L/min.
        assertEquals(389, SystemConfig.judge(1, 160, 40));
    }
}
