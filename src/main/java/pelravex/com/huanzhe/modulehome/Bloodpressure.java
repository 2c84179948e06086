/*
 * Records a blood pressure reading and opens its history. gosave checks the high pressure, low
 * pressure and heart rate fields in that order and stops with a prompt at the first empty one. It
 * then inserts a Measurerecord of type 0 holding the three trimmed strings and the screen's
 * timestamp. gohis opens BloodHistory for type 0.
 */
package pelravex.com.huanzhe.modulehome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;

public class Bloodpressure extends MyBaseActivity {

    @BindView(R.id.ed_h_bpre)
    EditText ed_hbpre;
    @BindView(R.id.ed_l_bpre)
    EditText ed_lbpre;
    @BindView(R.id.ed_heart)
    EditText ed_heart;
    @BindView(R.id.tx_time)
    TextView time;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Fixed when the activity object is created; the label set in onCreate and every record saved
     * from this screen use this same minute.
     */
    String date = format.format(new Date());

    @OnClick(R.id.btn_save)
    void gosave() {
        String h_str = ed_hbpre.getEditableText().toString().trim();
        if (TextUtils.isEmpty(h_str)) {
            Toast("请填写高压");
            return;
        }
        String l_str = ed_lbpre.getEditableText().toString().trim();
        if (TextUtils.isEmpty(l_str)) {
            Toast("请填写低压");
            return;
        }
        String heart = ed_heart.getEditableText().toString().trim();
        if (TextUtils.isEmpty(heart)) {
            Toast("请填写心率");
            return;
        }
        // The readings are stored as the entered strings, without parsing.
        Measurerecord measurerecord = new Measurerecord();
        measurerecord.date = date;
        // Type 0 is both the value BloodHistory filters on here and its default, giving the
        // BloodPressureAdapter list.
        measurerecord.type = 0;
        measurerecord.highhanded = h_str;
        measurerecord.lowpressure = l_str;
        measurerecord.heartrate = heart;
        try {
            DataBaseHelper.getHelper(this).getMeasureDao().create(measurerecord);
            Toast("保存成功！");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_his)
    void gohis() {
        Intent intent = new Intent(this, BloodHistory.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodpressure);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shows the timestamp gosave will store, after a label meaning time.
        time.setText("时间："+date);

    }
}
