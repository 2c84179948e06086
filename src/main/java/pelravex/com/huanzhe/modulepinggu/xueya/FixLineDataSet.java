/*
 * Extends MPAndroidChart's LineDataSet so that each value label's colour comes straight from
 * mValueColors at the entry's index. It logs the index on every call.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class FixLineDataSet extends LineDataSet{
    public FixLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);

    }

    @Override
    public int getValueTextColor(int index) {
        Log.e("INDEX", "=" + index);
        // Needs one colour per entry: an index at or past mValueColors.size() throws
        // IndexOutOfBoundsException.
        return mValueColors.get(index);
    }
}
