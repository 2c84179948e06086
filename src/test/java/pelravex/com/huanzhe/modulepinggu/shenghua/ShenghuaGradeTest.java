/*
 * Checks ShenghuaResult.grade and gradeUrine directly against their band edges, one item code at a
 * time. It also checks that a grade indexes the matching SystemConfig text array. Grades in these
 * cases are 0 normal, 1 borderline, 2 low or abnormal and 3 high.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelravex.com.huanzhe.SystemConfig;

/**
 * The grades of biochemistry results and the texts they show.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenghuaGradeTest {

    @Test
    public void bloodValuesAreGradedByTheLegendsBands() {
        // blood sugar: low < 3.90 <= borderline < 4.10 <= normal <= 5.88 < borderline <= 6.10 < high
        float[] sugar = {3.89f, 3.95f, 4.10f, 5.88f, 6.0f, 6.11f};
        // Each value sits on or next to an edge. 3.89 is just under 3.90 and 3.95 is borderline.
        // 4.10 and 5.88 are the inclusive normal ends. 6.0 is in the upper borderline, and 6.11 is
        // past 6.10.
        int[] grades = {2, 1, 0, 0, 1, 3};
        for (int i = 0; i < sugar.length; i++) {
            assertEquals("sugar " + sugar[i], grades[i], ShenghuaResult.grade(4, sugar[i]));
        }
        assertEquals(3, ShenghuaResult.grade(5, 5.71f));
        assertEquals(0, ShenghuaResult.grade(7, 1.3f));
        // LDL has no low band; HbA1c is normal from 3% to 6%
        assertEquals(0, ShenghuaResult.grade(24, 1f));
        assertEquals(1, ShenghuaResult.grade(24, 3.37f));
        assertEquals(3, ShenghuaResult.grade(24, 4.14f));
        assertEquals(2, ShenghuaResult.grade(25, 2.9f));
        assertEquals(0, ShenghuaResult.grade(26, 6f));
        // Cholesterol at 6 grades 3, which indexes the high text of the cholesterol array.
        assertEquals("血总胆固醇过高", SystemConfig.shenghua_xuedanguchun[ShenghuaResult.grade(5, 6f)]);
    }

    @Test
    public void urineOptionsAreNormalWhereTheyReadNegative() {
        // For urine items the second argument is the chosen option's index. On item 9, moving from
        // option 0 to option 1 turns normal into abnormal.
        assertEquals(0, ShenghuaResult.gradeUrine(9, 0));
        assertEquals(2, ShenghuaResult.gradeUrine(9, 1));
        assertEquals(0, ShenghuaResult.gradeUrine(11, 1));
        assertEquals(2, ShenghuaResult.gradeUrine(11, 2));
        assertEquals(0, ShenghuaResult.gradeUrine(18, 7));
        assertEquals(2, ShenghuaResult.gradeUrine(18, 8));
        // Item 19 is abnormal at options 0 and 5 but normal at option 4, so its normal option sits
        // in the middle of the list.
        assertEquals(2, ShenghuaResult.gradeUrine(19, 0));
        assertEquals(0, ShenghuaResult.gradeUrine(19, 4));
        assertEquals(2, ShenghuaResult.gradeUrine(19, 5));
        // Grade 2 on the urine texts reads 异常.
        assertEquals("异常", SystemConfig.shenghua_niao[ShenghuaResult.gradeUrine(12, 3)]);
    }
}
