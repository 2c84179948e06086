package pelravex.com.huanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The predicted lung function values that the meter's readings are compared with.
 */
public class SystemConfigLungTest {

    @Test
    public void adultsGetTheEccs93Values() {
        // a man of 70, 170 cm: FEV1 4.30*1.70 - 0.029*70 - 2.49, FVC 5.76*1.70 - 0.026*70 - 4.34,
        // PEF (6.14*1.70 - 0.043*70 + 0.15) L/s in L/min
        assertEquals(2.79, SystemConfig.eccs93_zapletal_fev1(70, 170, 0, 0), 0.001);
        assertEquals(3.632, SystemConfig.eccs93_zapletal_fvc(70, 170, 0, 0), 0.001);
        // 10.438 − 3.01 + 0.15 = 7.578 L/s, and × 60 = 454.68, so PEF is rounded to 455, not cut.
        assertEquals(455, SystemConfig.eccs93_zapletal_pef(70, 170, 0, 0));
        // a woman of 20 counts as 25: FEV1 3.95*1.60 - 0.025*25 - 2.60
        assertEquals(3.095, SystemConfig.eccs93_zapletal_fev1(20, 160, 0, 1), 0.001);
        // 18 is raised to 25 as well, so both ages give the same PEF.
        assertEquals(SystemConfig.eccs93_zapletal_pef(25, 160, 0, 1), SystemConfig.eccs93_zapletal_pef(18, 160, 0, 1));
    }

    @Test
    public void childrenGetValuesThatGrowWithHeight() {
        // At age 8 the taller child must get the larger FVC, both between 1 and 4 L, and FEV1
        // stays below FVC.
        double small = SystemConfig.eccs93_zapletal_fvc(8, 125, 0, 0);
        double tall = SystemConfig.eccs93_zapletal_fvc(8, 150, 0, 0);
        assertTrue(small > 1 && small < tall && tall < 4);
        assertTrue(SystemConfig.eccs93_zapletal_fev1(8, 125, 0, 0) < small);
    }
}
