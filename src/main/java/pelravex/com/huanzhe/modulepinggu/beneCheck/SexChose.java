/*
 * Asks the user to pick a sex between the caller and UAresult. Launch packs four strings and a
 * device type into extras. Each image tap forwards them unchanged to UAresult.Launch with sex code
 * "0" or "1", then finishes this screen. Back does not close it.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

public class SexChose extends MyBaseActivity {
    /**
     * The extra keys "value", "username", "testid", "date" and "deviceType" are what the click
     * handlers read back; note that they differ from the parameter names.
     */
    public static void Launch(Activity context, String achievePass, String examinersign, String pointid,String beginTime,int deviceType) {
        Intent i = new Intent(context, SexChose.class);
        i.putExtra("value", achievePass);
        i.putExtra("username", examinersign);
        i.putExtra("testid", pointid);
        i.putExtra("date", beginTime);
        i.putExtra("deviceType", deviceType);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex_chose);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_men)
    void choseMen(){
        Intent intent=getIntent();
        // deviceType falls back to 0 when absent; finish removes this screen, so going back from
        // UAresult skips it.
        UAresult.Launch(this, intent.getStringExtra("value"), intent.getStringExtra("username"), intent.getStringExtra("testid"),  intent.getStringExtra("date"),"0",intent.getIntExtra("deviceType",0));
        finish();
    }
    @OnClick(R.id.img_women)
    void choseWomen(){
        Intent intent=getIntent();
        UAresult.Launch(this, intent.getStringExtra("value"), intent.getStringExtra("username"), intent.getStringExtra("testid"),  intent.getStringExtra("date"),"1",intent.getIntExtra("deviceType",0));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key only shows the tip and the activity stays open.
        showTip("请选择用户性别！");
    }
}
