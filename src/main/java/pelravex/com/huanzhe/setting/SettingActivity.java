/*
 * Settings screen that shows the app version, an update marker and a count of measurement records
 * not yet uploaded, and links to the account, about, upload and logout actions. On create it binds
 * views, registers for EventBus events and starts an update check. Each resume runs
 * LoadNoUpDataTask again, which queries six record groups off the main thread and then writes
 * their total into txnoupload. The six lists and count are shared between the task's background
 * phase and its UI-thread phase.
 */
package pelravex.com.huanzhe.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.MainActivity;
import pelravex.com.huanzhe.MyApplication;
import pelravex.com.huanzhe.UpdateModule.UpdateChecker;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.module_autosys.AutoSys_Upload;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;

public class SettingActivity extends MyBaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_version)
    TextView txversion; // 版本号
    @BindView(R.id.tx_noupload)
    TextView txnoupload; // 未同步数据
    @BindView(R.id.ll_new)
    LinearLayout llNew; // 是否有新版本
    /**
     * Each list is replaced whole by a query in doInBackground and only read in onPostExecute; if
     * a query throws, the list keeps what the previous run left in it.
     */
    List<Measurerecord> xuyadatas = new ArrayList<>();   //血压
    List<Measurerecord> tiwendatas = new ArrayList<>();  //体温
    List<Measurerecord> shenghuadatas = new ArrayList<>();// 生化
    List<Measurerecord> xueyangdatas = new ArrayList<>();  //血氧
    List<Measurerecord> xuetangdatas = new ArrayList<>();  //血糖
    List<Measurerecord> feigongdatas = new ArrayList<>();//肺功能
    /**
     * Running total of pending records, reset in onPreExecute so that repeated resumes don't add
     * onto the old total.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registering before the update check lets the onEvent handlers below receive what is
        // posted; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Fallback that stays in place when the package lookup throws NameNotFoundException.
        String versionname = "V 1.0";
        try {
            PackageInfo pi = null;
            // 获取包的信息
            pi = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionname = pi.versionName;

            LogUtil.e(TAG, "versionName！=" + versionname);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "无法获得版本号！");
        }
        txversion.setText("V " + versionname);
        // The result of this check reaches the screen through onEvent(UpdateChecker), not through
        // a return value.
        new UpdateChecker(SettingActivity.this).checkIsNew();
    }

    @OnClick(R.id.lin_account)
    void goaccount() {
        startActivity(new Intent(SettingActivity.this, AccountManager.class));
    }

    @OnClick(R.id.lin_version)
    void goversion() {
        new UpdateChecker(SettingActivity.this).checkForDialog();
    }

    @OnClick(R.id.lin_about)
    void goabout() {
        startActivity(new Intent(SettingActivity.this, AboutUs.class));
    }

    @OnClick(R.id.lin_feedback)
    void gofeedback() {
        showTip("正在升级中");
    }

    @OnClick(R.id.btn_logout)
    void logout() {
        // Local login values are cleared before navigation; the CloseEvent posted next has type 4,
        // so this activity's own onEvent(CloseEvent) ignores it and the finish() below closes it
        // instead.
        removeLoginState();
        MainActivity.logout(this, false);
        EventBus.getDefault().post(new CloseEvent(4));
        finish();
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * EventBus finds this subscriber by its onEvent name; any posted UpdateChecker makes the
     * new-version row visible, and nothing here hides it again.
     */
    public void onEvent(UpdateChecker event) {
        llNew.setVisibility(View.VISIBLE);
    }

    /**
     * 移除登陆状态
     */
    private void removeLoginState() {
        // Empty strings overwrite the stored values; the keys themselves are not removed.
        Preferences.saveUserToken("");
        MyPreferenceManager.getInstance().setStringCache("KEY_RELATIONSHIP", "");
        MyPreferenceManager.getInstance().setStringCache("KEY_NAME", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is rebuilt on every resume, so coming back from the upload screen shows the
        // current total.
        new LoadNoUpDataTask().execute();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.lin_upload)
    void goNoUpLoad() {
        startActivity(new Intent(SettingActivity.this, AutoSys_Upload.class));
    }

    /*
    未同步数据
     */
    class LoadNoUpDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            count = 0;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // Each query picks records of one type code whose upNet is 0, newest date first;
                // codes 21, 22, 0, 2 and 1 each fill their own list.
                tiwendatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 21).and().eq("upNet", 0).query();
                feigongdatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 22).and().eq("upNet", 0).query();
                xuyadatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 0).and().eq("upNet", 0).query();
                xueyangdatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 2).and().eq("upNet", 0).query();
                // This list mixes several type codes in one query, the range 4 to 20 plus 23 and
                // 24, chained with the upNet condition.
                shenghuadatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where().between("type", 4, 20).or().eq("type", 24).or().eq("type", 23).and().eq("upNet", 0).query();
                xuetangdatas = dataBaseHelper.getHelper(MyApplication.getInstance()).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 1).and().eq("upNet", 0).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread; for example 3 temperature and 2 blood-pressure records with
            // every other list empty give count 5 and the text "5条数据未同步".
            count = count + tiwendatas.size();
            count = count + feigongdatas.size();
            count = count + xuyadatas.size();
            count = count + xueyangdatas.size();
            count = count + shenghuadatas.size();
            count = count + xuetangdatas.size();
            if (count == 0) {
                txnoupload.setText("所有数据已同步至服务器");
            } else {
                txnoupload.setText(count + "条数据未同步");
            }
        }
    }
    /**
     * Only type 1 closes this screen; other types, including the 4 that logout posts, are ignored
     * here.
     */
    public void onEvent(CloseEvent event) {
        if (event.type == 1) {
            finish();
        }
    }

}
