/*
 * Records a smoking amount as a measurement row of type 3 and opens its history. gosave checks the
 * text field and fills a Measurerecord with the amount, the screen's timestamp, the user name
 * cached under KEY_CHAT_ID and upNet 0. It then inserts the record through DataBaseHelper. gohis
 * opens BloodHistory for type 3.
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
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;

public class BloodSmok extends MyBaseActivity{

    @BindView(R.id.ed_smoke)
    EditText ed_smoke;
    @BindView(R.id.tx_time)
    TextView time;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formatted once when the activity object is built, so each save from this screen stores that
     * minute. Opened at 09:58 and saved at 10:03, the row reads 09:58.
     */
    String date = format.format(new Date());

    @OnClick(R.id.btn_save)
    void gosave(){
        String smoke = ed_smoke.getEditableText().toString().trim();
        // The text is trimmed first, so spaces alone count as empty and nothing is stored.
        if (TextUtils.isEmpty(smoke)){
            Toast("请填写吸烟量");
            return;
        }
        String singlebackph = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        Measurerecord measurerecord = new Measurerecord();
        measurerecord.date = date;
        // BloodHistory filters on type 3 to list these rows.
        measurerecord.type = 3;
        measurerecord.smoke = smoke;
        measurerecord.username = singlebackph;
        measurerecord.getuuId();
        measurerecord.upNet = 0;
        try {
            DataBaseHelper.getHelper(this).getMeasureDao().create(measurerecord);
            Toast("保存成功！");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.btn_his)
    void gohis(){
        Intent intent = new Intent(this, BloodHistory.class);
        intent.putExtra("type",3);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodsmok);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
