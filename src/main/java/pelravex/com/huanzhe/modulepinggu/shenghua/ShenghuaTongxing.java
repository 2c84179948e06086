/*
 * Shows one measurement result screen: a type name, the value, its unit and a tip, with the value
 * and tip coloured by the result index. Callers start it through LaunchForShow, which packs the
 * data into intent extras and sets "forshow" to true. onCreate fills the views from those extras
 * only when that flag is set, so any other launch leaves the layout's own texts in place. The type
 * index reads SystemConfig.shenghuaName, and the result index reads SystemConfig.colors_shenghua
 * and, for type 26 only, SystemConfig.shenghua_tanghuadanbai.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;

public class ShenghuaTongxing extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.tx_shenghua_type)
    TextView tx_leixing;

    @BindView(R.id.tx_shenghua_value)
    TextView tx_value;

    @BindView(R.id.tx_shenghua_danwei)
    TextView tx_danwei;


    @BindView(R.id.tx_shenghua_tip)
    TextView tx_tip;
    int result;
    String unit;
    int testtype;
    int testchildtype;
    float value;
    String date;
    String testid;
    String save;
   
    /**
     * Pattern used to build the fallback date text when no "date" extra is passed.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    boolean show = false;



    /**
     * showtype must be a valid index into shenghuaName and showres a valid index into
     * colors_shenghua, or onCreate fails with an out-of-bounds error; showva and unit are shown as
     * given.
     */
    public static void LaunchForShow(Activity activity, String showva, int showtype, int showres, String unit) {
        Intent intent = new Intent(activity, ShenghuaTongxing.class);
        intent.putExtra("showva", showva);
        intent.putExtra("showtype", showtype);
        intent.putExtra("showres", showres);
        intent.putExtra("showunit", unit);
        intent.putExtra("forshow", true);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_shenghua_tongxing);
        // Binding has to follow setContentView, because the generated binder looks up the views in
        // the window's decor view.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        show = getIntent().getBooleanExtra("forshow", false);
        date = getIntent().getStringExtra("date");
        // LaunchForShow never sets "date", so on that path this always falls back to the current
        // time as yyyy-MM-dd HH:mm.
        if (TextUtils.isEmpty(date)) {
            date = format.format(new Date());
        }
        if (show) {
            // A missing extra defaults to 0, so index 0 of shenghuaName is shown.
            testchildtype = getIntent().getIntExtra("showtype", 0);
            tx_leixing.setText(SystemConfig.shenghuaName
                    [getIntent().getIntExtra("showtype", 0)]);
            tx_value.setText(getIntent().getStringExtra("showva"));
            tx_danwei.setText(getIntent().getStringExtra("showunit"));
            // One result index picks the same colour string for both the value and the tip, e.g.
            // showres 2 colours both with colors_shenghua[2].
            int showres = getIntent().getIntExtra("showres", 0);
            tx_value.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[showres]));
            tx_tip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[showres]));
            // Any other type keeps the layout's tip text but is still recoloured above.
            if(testchildtype==26) //糖化单独处理
            {
                tx_tip.setText(SystemConfig.shenghua_tanghuadanbai[showres]);
            }
        }
    }
}
