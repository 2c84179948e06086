package pelravex.com.huanzhe.modulepinggu.xindian;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import pelravex.com.huanzhe.modulepinggu.xindian.widgets.ECGView;

@RunWith(RobolectricTestRunner.class)
public class ECGViewTest {

    @Test
    public void gridLinesTakeTheAppsWaveColour() {
        Context context = RuntimeEnvironment.getApplication();
        ECGView view = new ECGView(context);
        Paint lines = ReflectionHelpers.getField(view, "lnPaint");
        assertEquals(Color.parseColor("#FFD6D6"), lines.getColor());
    }
}
