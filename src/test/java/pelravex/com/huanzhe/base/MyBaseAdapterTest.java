package pelravex.com.huanzhe.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paged lists (inspection records, knowledge): a full page asks for the next one, a short page is
 * the last, a refresh replaces the rows and a next page adds to them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBaseAdapterTest {

    /**
     * A minimal subclass: only the base adapter's paging is under test, so rows need no real
     * views.
     */
    private static class Rows extends MyBaseAdapter<Integer> {
        Rows(List<Integer> list) {
            super(RuntimeEnvironment.getApplication(), list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }
    }

    @Test
    public void pagesAreAddedUntilAShortOne() {
        Rows rows = new Rows(new ArrayList<Integer>());
        rows.setPagesize(3);
        // false replaces the rows. A page as long as the page size means more may follow, and the
        // next page becomes 2.
        rows.refresh(Arrays.asList(1, 2, 3), false);
        assertTrue(rows.isHasMore());
        assertEquals(2, rows.getPage());
        // true appends. Two rows against a page size of three mark the last page.
        rows.refresh(Arrays.asList(4, 5), true);
        assertFalse(rows.isHasMore());
        assertEquals(5, rows.getCount());
        assertEquals(Integer.valueOf(4), rows.getItem(3));
        // A refresh resets the list to the new rows, and a full page turns loading back on.
        rows.refresh(Arrays.asList(7, 8, 9), false);
        assertEquals(3, rows.getCount());
        assertEquals(Integer.valueOf(7), rows.getItem(0));
        assertTrue(rows.isHasMore());
    }
}
