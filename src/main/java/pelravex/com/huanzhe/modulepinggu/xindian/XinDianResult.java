/*
 * Shows one stored ECG report (the static report field, which a caller must set first) and lets
 * the user replay its waveform and resend it to the server. onCreate fills the labels, wires the
 * play button and, in measurement mode (model 0), writes the samples to a local file, saves the
 * database row and starts the upload chain upLoadXindian → upLoadFile → upLoadReport → Tongbu,
 * each step starting the next from its success callback. downloadData then fetches the server file
 * only when no local copy exists. Playback reads the local file once and feeds ten samples per
 * Timer tick to the ECG view; the shared ProgressDialog is cancelled on every exit path.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.XindianReport;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.modulepinggu.xindian.widgets.ECGView;
import pelravex.com.huanzhe.response.res_login;
import pelravex.com.huanzhe.util.FileUtil;

public class XinDianResult extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.img_type_1)
    ImageView imageViewhub1;
    @BindView(R.id.img_type_2)
    ImageView imageViewhub2;
    @BindView(R.id.img_type_3)
    ImageView imageViewhub3;
    @BindView(R.id.img_type_4)
    ImageView imageViewhub4;

    @BindView(R.id.tx_xinlv1)
    TextView xinlv1;
    @BindView(R.id.tx_xinlv2)
    TextView xinlv2;
    @BindView(R.id.tx_xinlv3)
    TextView xinlv3;
    @BindView(R.id.tx_result)
    TextView txresult;
    @BindView(R.id.btn_play)
    ImageButton btn_play;
    @BindView(R.id.id_ec)
    ECGView ecgView;
    @BindView(R.id.tx_xindianhub)
    TextView speedhub;
    @BindView(R.id.btn_reup)
    Button btn_reup;

    protected ProgressDialog pd = null;
    /**
     * Read from the "model" intent extra in onCreate, defaulting to 0; only 0 triggers initData
     * and the upload chain.
     */
    int model = 0;//0是测量
    /**
     * Current gain step, one of 2, 3 or 4; each tap on the waveform moves it 3 → 4 → 2 → 3.
     */
    int argtype = 3;
    Timer timer;
    /**
     * Created with the activity on the main thread, so the timer thread posts what = 0 here to
     * restore the play icon; other message codes are ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    btn_play.setBackgroundResource(R.mipmap.icon_start);
                    break;

                default:
                    break;
            }
        }

    };
    /**
     * Static, so a caller sets it before starting the activity and onCreate dereferences it at
     * once; the title bar back action sets it to null.
     */
    public static XindianReport report;//用来显示的文件
    /**
     * Reused by Tongbu, which clears it and adds report on every call.
     */
    List<XindianReport> datas=new ArrayList<>();//上传用
    /**
     * result -1, 0, 1 or 2 makes exactly one of the four indicator images visible; any other value
     * leaves all four as the layout set them.
     */
    private void fillUI() {
        switch (report.result) {
            case -1:
                imageViewhub1.setVisibility(View.VISIBLE);
                break;
            case 0:
                imageViewhub2.setVisibility(View.VISIBLE);
                break;
            case 1:
                imageViewhub3.setVisibility(View.VISIBLE);
                break;
            case 2:
                imageViewhub4.setVisibility(View.VISIBLE);
                break;
        }
        xinlv1.setText("最高心率：" + report.high);
        xinlv2.setText("最低心率：" + report.low);
        xinlv3.setText("平均心率：" + report.avg);
        txresult.setText(report.resulttip);

        //波形缩放
        ecgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from argtype 3, the first tap sets arguments 4f and the 20mm/mv label,
                // the next 1f (5mm/mv), then 2f (10mm/mv), and so on.
                switch (argtype) {
                    case 2:
                        ecgView.setArguments(2f);
                        argtype = 3;
                        speedhub.setText("增益：10mm/mv\n走速：25mm/s");
                        break;
                    case 3:
                        ecgView.setArguments(4f);
                        argtype = 4;
                        speedhub.setText("增益：20mm/mv\n走速：25mm/s");
                        break;
                    case 4:
                        ecgView.setArguments(1f);
                        argtype = 2;
                        speedhub.setText("增益：5mm/mv\n走速：25mm/s");
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xindian_result);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                report=null;
            }
        });
        // Must run before initData, which is only called when this is 0.
        model = getIntent().getIntExtra("model", 0);
        fillUI();
        initPlay();
        if(model==0){
            initData();
        }
        // Runs after initData, so when the local save succeeded above, localpath already names an
        // existing file and this returns without downloading.
        downloadData();
    }

    private void downloadData() {
        if (!TextUtils.isEmpty(report.localpath) && new File(report.localpath).exists())//如果文件存在
            return;
        if (pd == null) {
            pd = new ProgressDialog(this);
        }
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在下载报告，请稍后...");
        pd.show();

        // The server-relative fileurl is joined to FileUrl; the file lands in the XinDian folder
        // under external storage, named from the last part of the URL.
        String url = SystemConfig.FileUrl + report.fileurl;
        String path = Environment.getExternalStorageDirectory() + "/XinDian/";
        String fileName = FileUtil.getFileName(url);
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                pd.cancel();
                showTip("报告下载失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(File response, int id) {
                pd.cancel();
                // Pointing localpath at the download and saving the row lets later opens skip the
                // download; initPlay only re-attaches the same listener.
                report.localpath = response.getAbsolutePath();
                initPlay();
                try {
                    DataBaseHelper.getHelper(XinDianResult.this).getXinDianDao().createOrUpdate(report);//创建
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    @OnClick(R.id.btn_reup)
    void reUp() {
        // Hidden first so it cannot be pressed again while the retry runs; it is shown again by
        // any failing step.
        btn_reup.setVisibility(View.INVISIBLE);
        initData();
    }

    /**
     * Rebuilds the local file from report.data in memory, so a retry resends the same samples.
     */
    private void initData() {
        if (pd == null) {
            pd = new ProgressDialog(this);
        }
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在生成报告，请稍后...");
        pd.show();
        // Without mounted external storage the chain stops before any file or database work.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());   //判断sd卡是否存在
        if (!sdCardExist) {
            showTip("无SD卡！");
            pd.cancel();
            return;
        }

        // Joins samples with commas and no trailing comma, e.g. ["12","15","9"] becomes "12,15,9".
        String seekBarStr = "";
        for (int i = 0; i < report.data.size(); i++) {
            if (i == report.data.size() - 1)
                seekBarStr += report.data.get(i);
            else
                seekBarStr += report.data.get(i) + ",";
        }
        try {
            // The local name is the report uuid plus .ecgn, so a retry overwrites the same file
            // rather than adding one.
            report.localpath = FileUtil.saveFile(this, null, report.uuid + ".ecgn", seekBarStr);
            LogUtil.e(TAG, "save--path=" + report.localpath);
        } catch (Exception e) {
            e.printStackTrace();
            showTip("心电文件存储失败！");
            pd.cancel();
            return;
        }

        saveInDb();

    }
    /**
     * The row is saved before uploading so the report survives a failed upload; a database error
     * stops the chain and no upload starts.
     */
    void saveInDb() {
        try {
            DataBaseHelper.getHelper(XinDianResult.this).getXinDianDao().createOrUpdate(report);
            sentToDoc();
            upLoadXindian();
        } catch (SQLException e) {
            e.printStackTrace();
            showTip("心电数据存储失败！");
            pd.cancel();
        }
    }
    private void upLoadXindian() {
        File f=new File(report.localpath);
        if(!f.exists()){
            showTip("心电文件不存在！");
            pd.cancel();
            return ;
        }
        // The uploaded name is the current epoch milliseconds plus .ecgn, unlike the uuid-based
        // local name.
        upLoadFile(System.currentTimeMillis()+".ecgn",f);

    }
    private void upLoadFile(String filename, File f) {
        // Multipart POST carrying the token, the file and type "2"; the reply is parsed as
        // res_login.
        OkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/common/upload")
                .addParams("token", NimUIKit.token)
                .addFile("file", filename, f)
                .addParams("type", "2").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pd.cancel();
                e.printStackTrace();
                showTip("报告上传失败！请重新上传");
                btn_reup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, "res=" + response);
                res_login res = new Gson().fromJson(response, res_login.class);
                // Gson returns null for an empty body, so an empty reply is handled as a failure
                // like a non-"0" type.
                if (res != null) {
                    if (res.type.equals("0")) {
                        // The server URL replaces fileurl, which downloadData later joins to
                        // FileUrl.
                        report.fileurl = res.url;
                        upLoadReport();
                    } else {
                        pd.cancel();
                        showTip("报告上传失败！请重新上传");
                        btn_reup.setVisibility(View.VISIBLE);
                    }
                } else {
                    pd.cancel();
                    showTip("报告上传失败！请重新上传");
                    btn_reup.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Persists the new fileurl before posting the metadata, so the row keeps the server URL even
     * if Tongbu fails.
     */
    private void upLoadReport() {

        try {
            DataBaseHelper.getHelper(XinDianResult.this).getXinDianDao().createOrUpdate(report);
            Tongbu();
        } catch (SQLException e) {
            e.printStackTrace();
            pd.cancel();
        }


    }
    private void Tongbu() {
        // datas is cleared first, so each retry in the same screen posts the report only once.
        datas.clear();
        datas.add(report);
        OkHttpUtils.post().url(SystemConfig.BaseUrl + "/det/ele/save")
                .addParams("token", NimUIKit.token)
                .addParams("electrocardioList", new Gson().toJson(datas))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pd.cancel();
                e.printStackTrace();
                showTip("报告上传失败！请重新上传");
                btn_reup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                pd.cancel();
                // Success needs the body to match this exact JSON text; any other spacing, field
                // order or message counts as failure and shows the retry button.
                if (response.equals("{\"type\":\"0\",\"msg\":\"同步成功\"}")) {
                    showTip("报告上传成功！");
                    // upNet becomes 1 only on this path, and the row is saved again to record it.
                    report.upNet = 1;
                    try {
                        DataBaseHelper.getHelper(XinDianResult.this).getXinDianDao().createOrUpdate(report);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    showTip("报告上传失败！请重新上传");
                    btn_reup.setVisibility(View.VISIBLE);
                }
                LogUtil.e(TAG, "res=" + response);
            }
        });
    }



    /**
     * size is the sample count loaded by initFile; index is the next sample to draw and survives a
     * pause, so playback resumes where it stopped.
     */
    int size = 0, index = 0;
    /**
     * Ten-slot buffer refilled on each tick and handed to the ECG view; static, so every instance
     * shares it.
     */
    public static int[] breatheData = new int[10];
    boolean isplay = false;
    /**
     * Set once the file has been parsed, so later play taps reuse report.data without reading the
     * file again.
     */
    boolean fileok=false;

    private void initFile() {
        if (fileok)
            return;
        if (!new File(report.localpath).exists()) {
            showTip("心电文件被删除！");
            return;
        }
        String resultStr = FileUtil.ReadTxtFile(report.localpath);
        LogUtil.e(TAG, "data path=" + report.localpath);
        // The argument is a regex; the escaped comma just splits on commas.
        String[] data = resultStr.split("\\,");
        // Cleared first so the file contents replace whatever samples were in memory.
        report.data.clear();
        LogUtil.e(TAG, "data size=" + data.length + "------------------------------------------------------------");
        for (int n = 0; n < data.length - 1; n++) {
            report.data.add(data[n]);
        }
        size = report.data.size();
        fileok=true;
    }

    private void initPlay() {
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isplay still holds the state before this tap, since play() toggles it
                // afterwards.
                if (!isplay)
                    btn_play.setBackgroundResource(R.mipmap.icon_suspe);
                else
                    btn_play.setBackgroundResource(R.mipmap.icon_start);

                play();
            }
        });
    }

    private void play() {
        initFile();
        // With no samples the play state is not toggled and no timer starts.
        if (report.data.size() < 1) {
            showTip("心电文件读取失败！");
            return;
        }
        // A count that isn't a multiple of ten, e.g. 1005 (remainder 5), calls setDeviceType(1);
        // 1000 makes no call.
        if (report.data.size() % 10 != 0) {
            ecgView.setDeviceType(1);
        }
        isplay = !isplay;
        if (isplay) {

            // A new Timer per start because a cancelled one cannot be reused; 10 samples every 40
            // ms gives 250 samples per second.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // At the end the timer is cancelled, index rewinds to 0 and the icon reset is
                    // posted to the main thread via mHandler.
                    if (index >= size) {//文件结束
                        timer.cancel();
                        index = 0;
                        mHandler.sendEmptyMessage(0);
                    }
                    for (int i = 0; i < 10; i++) {
                        // Slots past the end are zero-padded, e.g. with 1005 samples the last full
                        // tick starts at 1000 and fills 5 values then 5 zeros.
                        if (index >= report.data.size())
                            breatheData[i] = 0;
                        else {//有数据
                            String d = report.data.get(index);
                            // Empty entries draw as 0; non-numeric text makes Integer.parseInt
                            // throw on the timer thread.
                            if (TextUtils.isEmpty(d))
                                d = "0";
                            breatheData[i] = Integer.parseInt(d);
                            index++;
                        }
                    }
                    displayData();
                }
            }, 0, 40);
        } else {
            timer.cancel();
        }
    }

    void sentToDoc() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if play was never pressed; cancelling stops ticks that would touch the
        // views after destroy.
        if (timer != null)
            timer.cancel();

    }

    /**
     * Called from the Timer thread; synchronized on the activity instance.
     */
    private synchronized void displayData() {

        ecgView.reportEcg(breatheData);
    }
}
