/*
 * Connects to a Bluetooth blood-pressure meter, shows measurement progress on a dashed circular
 * gauge and a number, and opens a result screen with the systolic, diastolic and pulse values.
 * Each onResume resets the gauge, re-arms isFirst and builds a fresh BlueToothMessageListener
 * wired to btMsgCallBack, whose methods post their view changes to the UI thread. Errors and
 * disconnects restart the listener, and onStop and onDestroy stop it. A reading opens the result
 * screen at most once per resume and is dropped when isTheSameData sees the same text for the same
 * user within 30 seconds.
 */
package pelravex.com.huanzhe.modulepinggu.ebelter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.ebelter.bean.BloodPressureBean;
import pelravex.com.huanzhe.modulepinggu.ebelter.bluetooth.BlueToothMessageListener;
import pelravex.com.huanzhe.modulepinggu.ebelter.bluetooth.IBlueToothMessageCallBack;
import pelravex.com.huanzhe.modulepinggu.ebelter.utils.ULog;
import pelravex.com.huanzhe.modulepinggu.xueya.Bloodpressure;
import pelravex.com.huanzhe.modulepinggu.xueya.EntryXueya;
import pelravex.com.huanzhe.modulepinggu.xueya.XueyaResultActivity;
import pelravex.com.huanzhe.widget.dashedcircularprogress.DashedCircularProgress;

public class EbelterActivity extends MyBaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.simple)
    DashedCircularProgress circularProgress;
    @BindView(R.id.tx_num)
    TextView txnum;
    @BindView(R.id.btn_measure)
    Button btn;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Gates both the measure button label and the leave-confirmation dialog in onBackPressed.
     */
    boolean canMesure=false;
    String username = "";
    boolean israndom = false;
    public static boolean suifang = false;
    /**
     * Set back to true in onResume and cleared by the first complete reading, so later readings in
     * the same visit do nothing.
     */
    boolean isFirst = true;
    private BlueToothMessageListener btMsgListener;
    // 蓝牙数据接收回调处理方法
    IBlueToothMessageCallBack btMsgCallBack = new IBlueToothMessageCallBack() {
        @Override
        public void onReceiveMessage(Object data) {
            if (data instanceof BloodPressureBean) {
                ULog.i(TAG, "receive data type is bloodPressure.");
                ULog.i(TAG, "receive data type is weight.");
                final BloodPressureBean bean = (BloodPressureBean) data;
                // A reading with a systolic, diastolic or pulse value whose text is "0" is
                // ignored, so only complete readings go further.
                if (TextUtils.equals("" + bean.getSbpData(), "0")) {
                    return;
                }
                if (TextUtils.equals("" + bean.getDbpData(), "0")) {
                    return;
                }
                if (TextUtils.equals("" + bean.getPulseData(), "0")) {
                    return;
                }
                Log.e(TAG, "onReceiveMessage: " +data.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isFirst is cleared before the duplicate check, so a reading rejected as
                        // a repeat still uses up this visit's one launch.
                        if (isFirst) {
                            isFirst = false;
                            if (isTheSameData(data.toString(), username)) {
                                Toast("该数据已存在无法重复上传");
                                return;
                            }
                            // The last argument, 1, is passed unchanged to the result screen.
                            XueyaResultActivity.Launch(EbelterActivity.this, ((BloodPressureBean) data).getSbpData(),((BloodPressureBean) data).getDbpData(),((BloodPressureBean) data).getPulseData(), 1);
                        }
                    }
                });
            } else {
                ULog.e(TAG, "receive undefined type.");
            }
        }

        @Override
        public void onProgressMessage(final String progress) {
            Log.e(TAG, "onProgressMessage: " + progress);
            runOnUiThread(new Runnable() {
                public void run() {
                    btn.setText("正在测量");
                    // progress must be numeric text, because Float.valueOf throws
                    // NumberFormatException otherwise; for "120" the gauge is set to 120.0.
                    circularProgress.setValue(Float.valueOf(progress) * 1.0f);
                    txnum.setText(progress);
                }
            });
        }

        @Override
        public void onErrorMessage(final String error) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Log.e(TAG, "onErrorMessage: " + error + "------" + Thread.currentThread().getName());
                    // An error whose text contains the device-off phrase shows no toast. The code
                    // "6" shows the low-battery toast, and any other error asks the user to check
                    // the cuff and measure again.
                    if (!error.contains("设备关机")) {
                        if (TextUtils.equals(error, "6")) {
                            Toast("血压计电量低");
                        } else {
                            Toast("测量失败，请检测绑带，并重新测量");
                        }
                    }
                    btn.setText("请打开血压计，设备将自动连接...");
                    circularProgress.setValue(0);
                    txnum.setText("0");
                    // Stopping and then starting the same listener puts it back to waiting for the
                    // meter, to match the reset labels above.
                    btMsgListener.stopListenerMessage();
                    btMsgListener.startListenerMessage();

                }
            });

        }

        @Override
        public int onDisConnected() {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Stops and restarts the listener after the views are reset to their idle
                    // state; the returned 0 is the only value this method gives back.
                    btMsgListener.stopListenerMessage();
                    btn.setText("请打开血压计，设备将自动连接...");
                    circularProgress.setValue(0);
                    txnum.setText("0");
                    btMsgListener.startListenerMessage();
                }
            });

            return 0;
        }

        @Override
        public void onConnected() {
            runOnUiThread(new Runnable() {
                public void run() {
                    btn.setText("连接成功");
                }
            });
        }

        @Override
        public void onConnecting() {
            runOnUiThread(new Runnable() {
                public void run() {
                    btn.setText("正在连接中");
                }
            });
        }

        @Override
        public void writeData(byte[] sendData) {
            Log.e(TAG, "writeData: " + sendData);

            // The write runs on a new thread after a 100 ms pause, so this callback returns at
            // once; an interrupted sleep is logged and the write still happens.
            new Thread() {
                public void run() {
                    try {
                        sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    btMsgListener.write(sendData);
                }

                ;
            }.start();

        }
    };

    /**
     * Starts EntryXueya, not this class, and passes username and suifang as extras under those
     * same key names.
     */
    public static void Launch(Activity activity, String username, boolean suifang) {
        Intent intent = new Intent(activity, EntryXueya.class);
        intent.putExtra("username", username);
        intent.putExtra("suifang", suifang);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_xueya);

        ButterKnife.bind(this);
        Log.e(TAG, "onErrorMessage: " + "------" + Thread.currentThread().getName());

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right side of the title bar opens the Bloodpressure screen.
                startActivity(new Intent(EbelterActivity.this,Bloodpressure.class));
            }
        });
        // username comes from the preference cache under "KEY_CHAT_ID" and is the user key used by
        // the duplicate check.
        username = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // btMsgListener is only assigned in initSheBei, which onResume calls.
        btMsgListener.stopListenerMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        //停止蓝牙监听服务
        btMsgListener.stopListenerMessage();
    }

    /**
     * 初始化设备
     */
    void initSheBei(){
        // 打开蓝牙监听服务
        if (btMsgListener != null) {
            // An earlier listener is stopped before it is replaced, so its connection does not
            // keep sending into btMsgCallBack.
            btMsgListener.stopListenerMessage();
        }
        btMsgListener = new BlueToothMessageListener(this, btMsgCallBack);
        btMsgListener.startListenerMessage();
        btn.setText("请打开血压计，设备将自动连接...");
        // setOnClickListener replaces the debounced listener set by the view binding, so after
        // this call a tap on the button only logs and does not call measure().
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: ");
            }
        });
    }
    @OnClick(R.id.btn_measure)
    void measure(){
        // With no braces, only the label change depends on canMesure, and the method does nothing
        // else.
        if (canMesure)
        btn.setText("正在测量");
        return;
    }

    @Override
    protected void onResume() {
        super.onResume();
        btn.setText("请打开血压计，设备将自动连接...");
        circularProgress.setValue(0);
        txnum.setText("0");

        // Re-arms the one-launch rule so the first complete reading after returning opens the
        // result screen again.
        isFirst = true;
        // A new listener is created on every resume; the previous one is stopped first, so only
        // one listener is meant to be running at a time.
        initSheBei();
    }

    @Override
    public void onBackPressed() {
        // The confirmation dialog shows only when both israndom and canMesure are true; "是"
        // finishes the screen and "否" just closes the dialog.
        if (israndom && canMesure) {
            new AlertDialog.Builder(this).setMessage("与血压计蓝牙已连接。您确定要离开该页面么？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setNegativeButton("否", null).show();
        } else {
            finish();
        }
    }

    /**
     * These three fields hold the last reading accepted by isTheSameData: its time in
     * milliseconds, its toString text and its username.
     */
    protected long lastReceiveDataMillis = 0;
    protected String lastReceiveData = "";
    protected String lastUsername = "";

    protected boolean isTheSameData(String receiveData, String username) {
        // The text comes from the bean's toString, and the time is updated even on a hit, so the
        // window slides. Example: the same reading at 0 s, 20 s and 45 s is a repeat both times,
        // since each gap is under 30 000 ms.
        if ((System.currentTimeMillis() - lastReceiveDataMillis) < 30000
                && receiveData.equals(lastReceiveData)
                && username.equals(lastUsername)) {
            lastReceiveDataMillis = System.currentTimeMillis();
            ULog.i(TAG, "接收到重复消息内容!");
            return true;
        }
        // A new reading, a different user or a gap of 30 s or more stores this reading as the one
        // later readings are compared against.
        lastReceiveDataMillis = System.currentTimeMillis();
        lastReceiveData = receiveData;
        lastUsername = username;
        return false;
    }
}
