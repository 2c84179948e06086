/*
 * Runs the six minute walk test screen. The start button disables itself and runs a six minute
 * count down that shows the time left. The done button reads the distance and grades it with
 * level(). It then builds a Walkrecord with the time, distance, grade and grade text, stores it
 * through DataBaseHelper and opens WalkResult with the record. Saving does not wait for the count
 * down, and it cancels the count down before closing the screen.
 */
package pelravex.com.huanzhe.modulehome;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Walkrecord;

/**
 * The six minute walk test: a six minute count down while the user walks, then the distance
 * walked in metres, graded 1 to 4 (below 300, below 375, below 450, 450 and over), kept on the
 * phone as a Walkrecord and shown in WalkResult.
 */
public class WalkActivityMy extends MyBaseActivity {

    /**
     * The texts for grades 1 to 4 in order, read at index level minus 1.
     */
    static final String[] LEVEL_DES = {
            "心肺功能重度受损，建议尽快就医",
            "心肺功能中度受损，请遵医嘱进行康复训练",
            "心肺功能轻度受损，请坚持适度运动",
            "心肺功能基本正常，请继续保持"};

    TextView txTime;
    EditText edMeter;
    /**
     * Null until start is first pressed.
     */
    CountDownTimer timer;

    /** 1 to 4 for a distance in metres. */
    static int level(float meter) {
        // Each boundary belongs to the upper grade: 300 gives 2, 374.9 gives 2 and 450 gives 4,
        // while negative input gives 1.
        if (meter < 300) {
            return 1;
        } else if (meter < 375) {
            return 2;
        } else if (meter < 450) {
            return 3;
        }
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk);
        txTime = (TextView) findViewById(R.id.tx_walk_time);
        edMeter = (EditText) findViewById(R.id.ed_walk);
        ((EaseTitleBar) findViewById(R.id.title_bar)).setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final Button start = (Button) findViewById(R.id.btn_walk_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap can't start another timer over the running one;
                // onFinish enables it again.
                start.setEnabled(false);
                timer = new CountDownTimer(6 * 60 * 1000, 1000) {
                    @Override
                    public void onTick(long left) {
                        // Minutes and seconds left; for example, 125000 ms shows 02:05.
                        txTime.setText(String.format("%02d:%02d", left / 60000, left / 1000 % 60));
                    }

                    @Override
                    public void onFinish() {
                        txTime.setText("时间到，请填写步行距离");
                        start.setEnabled(true);
                    }
                }.start();
            }
        });
        findViewById(R.id.btn_walk_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    void save() {
        String meter = edMeter.getEditableText().toString().trim();
        if (TextUtils.isEmpty(meter)) {
            Toast("请填写步行距离");
            return;
        }
        float distance;
        try {
            // Decimals such as 360.5 are accepted, and text that is not a number gets the same tip
            // as an empty field.
            distance = Float.parseFloat(meter);
        } catch (NumberFormatException e) {
            Toast("请填写步行距离");
            return;
        }
        int level = level(distance);
        Walkrecord record = new Walkrecord();
        record.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        // The raw entry is kept with the unit appended rather than the parsed number, so 360.5
        // becomes 360.5米.
        record.meter = meter + "米";
        record.level = level + "级";
        // level always returns 1 to 4, so the index stays within 0 to 3.
        record.des = LEVEL_DES[level - 1];
        try {
            // A database failure is only logged, and the result screen still opens with the
            // record.
            DataBaseHelper.getHelper(this).getWalkDao().create(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (timer != null) {
            timer.cancel();
        }
        // The record travels as an intent extra, and finish means going back from WalkResult skips
        // this screen.
        startActivity(new Intent(this, WalkResult.class).putExtra("record", record));
        finish();
    }
}
