/*
 * Plain JUnit with no Robolectric runner. Each assertion calls a static grader with values one
 * step on either side of a cut-off, so moving a threshold makes the pair around it fail. The array
 * lengths tie each grading method to the tables the screens index with its result.
 */
package pelravex.com.huanzhe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The grades of blood pressure, sugar and oxygen at their boundaries; each grade indexes the
 * screens' label and colour tables.
 */
public class SystemConfigMeasureTest {

    @Test
    public void bloodPressureGradesByTheHigherBand() {
        // Grade 0 is given when systolic is below 90 or diastolic below 60, even when the other
        // value is normal, as 110/59 shows.
        assertEquals(0, SystemConfig.jisuanXueya(89, 70));
        assertEquals(0, SystemConfig.jisuanXueya(110, 59));
        assertEquals(1, SystemConfig.jisuanXueya(90, 60));
        assertEquals(1, SystemConfig.jisuanXueya(119, 79));
        // From here the higher of the two bands decides: 120 systolic alone gives 2, and 85/80
        // reaches 2 through its diastolic value.
        assertEquals(2, SystemConfig.jisuanXueya(120, 70));
        assertEquals(2, SystemConfig.jisuanXueya(85, 80));
        assertEquals(3, SystemConfig.jisuanXueya(140, 50));
        assertEquals(3, SystemConfig.jisuanXueya(130, 90));
        // Both 160/99 and 150/100 land in 4. Below, 180 systolic or 110 diastolic alone gives the
        // top grade, 5.
        assertEquals(4, SystemConfig.jisuanXueya(160, 99));
        assertEquals(4, SystemConfig.jisuanXueya(150, 100));
        assertEquals(5, SystemConfig.jisuanXueya(180, 80));
        assertEquals(5, SystemConfig.jisuanXueya(120, 110));
        // Grades 0 to 5 match the six entries in each table.
        assertEquals(6, SystemConfig.hubs.length);
        assertEquals(6, SystemConfig.colors_xueya.length);
    }

    @Test
    public void bloodSugarGradesFastingAndAfterMeal() {
        // Fasting (type "0"): below 4.4 is 0, 4.4 up to and including 7.0 is 1, and above 7.0 is
        // 2.
        assertEquals(0, SystemConfig.jisuanxuetang("4.3", "0"));
        assertEquals(1, SystemConfig.jisuanxuetang("4.4", "0"));
        assertEquals(1, SystemConfig.jisuanxuetang("7.0", "0"));
        assertEquals(2, SystemConfig.jisuanxuetang("7.1", "0"));
        // After a meal (type "1"): 4.3 is 0, 9.9 is still 1, and 10.0 reaches 2.
        assertEquals(0, SystemConfig.jisuanxuetang("4.3", "1"));
        assertEquals(1, SystemConfig.jisuanxuetang("9.9", "1"));
        assertEquals(2, SystemConfig.jisuanxuetang("10.0", "1"));
        assertEquals(3, SystemConfig.xuetanghub.length);
        assertEquals(3, SystemConfig.colors_xuetang.length);
        assertEquals(8, SystemConfig.xuetangtime.length);
    }

    @Test(expected = NumberFormatException.class)
    public void bloodSugarThatIsNoNumberThrows() {
        // The reading arrives as text and is parsed as a number, so a non-numeric entry fails with
        // NumberFormatException instead of giving a grade.
        SystemConfig.jisuanxuetang("高", "0");
    }

    @Test
    public void bloodOxygenGrades() {
        // Oxygen below 90 is 0, 90 to 94 is 1, and 95 and up is 2.
        assertEquals(0, SystemConfig.jisuanxueyang(89));
        assertEquals(1, SystemConfig.jisuanxueyang(90));
        assertEquals(1, SystemConfig.jisuanxueyang(94));
        assertEquals(2, SystemConfig.jisuanxueyang(95));
        assertEquals(3, SystemConfig.xueyanghub.length);
        assertEquals(3, SystemConfig.colors_xueyang.length);
    }
}
