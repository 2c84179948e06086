/*
 * Walks the user through linking a CardioChek lipid meter over BLE in three steps, shown both as
 * pager pages and as step icons with arrows. onCreate registers this screen on EventBus, builds
 * the pager and starts scanning through CardioBluetoothController. The controller's CardioEvents
 * then arrive in onEventMainThread, which moves the step display. On the first panel of each link,
 * it parses the four values and opens CardioResult. onDestroy unregisters and, only if scanning
 * was started, stops the scan and the link.
 */
package pelravex.com.huanzhe.modulepinggu.CardioChek;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import pelravex.com.huanzhe.MyApplication;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.MyPageAdapter;

/**
 * 卡迪克血脂仪: guides the user through linking the CardioChek meter (BLE, CardioBluetoothController)
 * and opens CardioResult with the lipid panel it sends; the title bar's right button types the
 * values in by hand (CardioHandInput), as BeneCheckActivity does for the Bene meter.
 */
public class CardioChekActivity extends MyBaseActivity {
    private ViewPager viewPager;
    private ImageView[] imgsteps = new ImageView[3];
    private ImageView[] imgarrs = new ImageView[2];
    private TextView[] textsteps = new TextView[3];
    private CardioBluetoothController mBluetoothController;
    String username = "";
    /** Set again on each new link; the first panel of a link opens the result, later ones are dropped. */
    boolean newdata = true;
    /** Whether Bluetooth was there to scan with. */
    boolean bleReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardio_chek);
        // The check avoids registering the same instance twice, which EventBus refuses. Events
        // reach onEventMainThread only while this screen is registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardioChekActivity.this, CardioHandInput.class));
            }
        });
        // The cached chat id is passed to CardioResult with every panel.
        username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        viewPager = (ViewPager) findViewById(R.id.slider);
        int[] steps = {R.id.img_step1, R.id.img_step2, R.id.img_step3};
        int[] texts = {R.id.text_step1, R.id.text_step2, R.id.text_step3};
        // Icons and labels are indexed 0 to 2 in the same order as the pager's pages.
        for (int i = 0; i < 3; i++) {
            imgsteps[i] = (ImageView) findViewById(steps[i]);
            textsteps[i] = (TextView) findViewById(texts[i]);
        }
        imgarrs[0] = (ImageView) findViewById(R.id.img_arr_step1);
        imgarrs[1] = (ImageView) findViewById(R.id.img_arr_step2);

        List<Integer> imgs = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        imgs.add(R.mipmap.bj_img1);
        imgs.add(R.mipmap.bj_img2);
        imgs.add(R.mipmap.bj_img3);
        titles.add("第一步：打开卡迪克血脂仪，开启蓝牙");
        titles.add("第二步：蓝牙连接中，请稍后");
        titles.add("第三步：开始采血，进行测量");
        // Page i shows step i, so updateStep can select the page by its step number.
        viewPager.setAdapter(new MyPageAdapter(imgs, titles, this));
        startSearchBle();
    }

    /** Marks the steps up to step as done and shows its page. */
    private void updateStep(int step) {
        for (int i = 0; i < 3; i++) {
            // The test i <= step lights the current step and every step before it. For step 1,
            // items 0 and 1 are lit and item 2 stays grey.
            imgsteps[i].setImageResource(i <= step ? R.mipmap.icon_blood2 : R.mipmap.icon_bloodg2);
            textsteps[i].setTextColor(getResources().getColor(i <= step ? R.color.tx_sub1 : R.color.tx_tip));
        }
        for (int i = 0; i < 2; i++) {
            // Arrow i sits between step i and step i+1, so it lights only once the later step is
            // reached. For step 1, arrow 0 is lit and arrow 1 is grey. For step 2, both arrows are
            // lit.
            imgarrs[i].setImageResource(i < step ? R.mipmap.icon_blood5 : R.mipmap.icon_bloodg5);
        }
        viewPager.setCurrentItem(step);
    }

    private void startSearchBle() {
        // The controller is given the application context, not this activity.
        mBluetoothController = CardioBluetoothController.getInstance(MyApplication.getInstance());
        // Each early return leaves bleReady false, so onDestroy skips the stop calls on a
        // controller that never scanned.
        if (!mBluetoothController.initBLE()) {
            showTip(R.string.ble_judgement_notsupport);
            return;
        }
        mBluetoothController.openBle();
        // This screen does not retry if Bluetooth is still off right after openBle. The user only
        // sees the tip.
        if (!mBluetoothController.isBleOpen()) {
            showTip(R.string.ble_state_ble_open);
            return;
        }
        bleReady = true;
        mBluetoothController.startScanBLE();
    }

    public void onEventMainThread(CardioEvent event) {
        switch (event.state) {
            case CardioEvent.STATE_DIS_CONNECTTED:
                // When the link is lost, the display falls back to step 0 and scanning resumes if
                // Bluetooth is still on, so the meter can be found again without leaving the
                // screen.
                updateStep(0);
                if (mBluetoothController.isBleOpen()) {
                    mBluetoothController.startScanBLE();
                }
                break;
            case CardioEvent.STATE_SEARCHING:
                updateStep(0);
                break;
            case CardioEvent.STATE_FINNED:
                updateStep(1);
                break;
            case CardioEvent.STATE_CONNECTTED:
                updateStep(2);
                // A new connection rearms newdata, so the next panel from this link opens a
                // result.
                newdata = true;
                break;
            case CardioEvent.STATE_VALUE:
                // Once a panel has been accepted, later panels are dropped until a new connection,
                // so one measurement opens CardioResult only once.
                if (!newdata) {
                    return;
                }
                newdata = false;
                try {
                    // A value that is not a number, or is null, throws here. The catch logs it,
                    // shows a tip and rearms newdata, so the next panel can still open the result.
                    CardioResult.Launch(this, username, Float.parseFloat(event.chol), Float.parseFloat(event.hdlchol),
                            Float.parseFloat(event.trig), Float.parseFloat(event.calcldl), event.unitType);
                } catch (Exception e) {
                    Log.e(TAG, "bad panel: " + e);
                    showTip("测量数据有误，请重新测量");
                    newdata = true;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The stop calls run only when startSearchBle passed both of its checks.
        if (bleReady) {
            mBluetoothController.stopScanBLE();
            mBluetoothController.stopConnectBLe();
        }
    }
}
