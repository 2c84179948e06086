/*
 * Runs a guided measurement screen that finds a Bluetooth analyzer by discovery, opens an RFCOMM
 * serial socket to it, reads one measurement frame and passes the decoded value either to a result
 * screen or, for record type 4, to a meal-time dialog. Two device families take separate paths,
 * chosen by the found device's name. One connects on socket and feeds each raw read straight into
 * parse. The other bonds first, connects on mmSocket and accumulates reads on the main thread
 * through mHandler, where a sendtype state machine checks a fixed reply, an info frame and a
 * result frame, the last two guarded by a trailing checksum from encode. The step field drives the
 * three-step indicator: it becomes 1 when the adapter turns on and 2 when a reader thread starts,
 * and only at step 2 does a tap on the third step start a one-second polling timer and a 61-second
 * countdown dialog. Disconnects and failures reset step to 0 and, on most paths, restart
 * discovery.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.MyPageAdapter;
import pelravex.com.huanzhe.modulepinggu.xuetang.XuetangRes;
import pelravex.com.huanzhe.widget.CountDownTimerDialog;
import pelravex.com.huanzhe.widget.MyRadioGroup;

/**
 * The activity's lifetime frames the Bluetooth session: onCreate enables the adapter, registers
 * the receiver and starts discovery, and onDestroy unregisters it and closes every stream and
 * socket through discon.
 */
public class EntryShenghua extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.slider)
    ViewPager viewPager;
    @BindView(R.id.img_step1)
    ImageView imgstep1;
    @BindView(R.id.text_step1)
    TextView textstep1;
    @BindView(R.id.img_step2)
    ImageView imgstep2;
    @BindView(R.id.text_step2)
    TextView textstep2;
    @BindView(R.id.img_step3)
    ImageView imgstep3;
    @BindView(R.id.text_step3)
    TextView textstep3;
    @BindView(R.id.img_step4)
    ImageView imgstep4;
    @BindView(R.id.text_step4)
    TextView textstep4;
    @BindView(R.id.img_arr_step1)
    ImageView imgarrstep1;
    @BindView(R.id.img_arr_step2)
    ImageView imgarrstep2;
    @BindView(R.id.img_arr_step3)
    ImageView imgarrstep3;

    private BluetoothAdapter mBtAdapter;
    private BroadcastReceiver mReceiver;
    /**
     * Reassigned on every ACTION_FOUND broadcast, so it holds whichever device the latest
     * discovery result carried; initSocket, the tap handler and the countdown dialog all branch on
     * its name.
     */
    BluetoothDevice device;
    /**
     * Matched with a case-sensitive contains(), so a name holding the lowercase model fragment
     * checked earlier in the receiver does not also match this one.
     */
    private String Hiholname = "Hihol";
    /**
     * Address of the last matching device; getSocketToConnect resolves it again with
     * getRemoteDevice on its worker thread.
     */
    private String Hiholaddr = "";
    /**
     * Socket and streams of the direct-connect path set up by initSocket; readData reads
     * inputStream, and write() sends on outputStream.
     */
    public BluetoothSocket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * PIN bytes handed to the hidden setPin method by reflection just before createBond is
     * invoked.
     */
    private String strpsw = "4321";

    private MyPageAdapter adapter;
    /**
     * Progress of the indicator: 0 means nothing usable, 1 means the adapter is on, 2 means a
     * reader thread has started; the third-step tap is ignored unless this is 2.
     */
    int step = 0;


    /**
     * what-code for chunks posted by ReadThread; arg1 carries the byte count and obj the buffer.
     */
    public final int MSG_READ = 3;
    /**
     * Constructed while the activity is created on the main thread, so it uses the main looper and
     * handleMessage may update views directly.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Code 2 comes from either reader when it starts, MSG_READ from ReadThread for every
            // non-empty read, and 9 from a failed connect in getSocketToConnect.
            switch (msg.what) {
                case 2:
                    step = 2;
                    updateStep();
                    break;
                case MSG_READ:
                    // Reads arrive in arbitrary pieces, so each chunk is appended to readbuf at
                    // readsize until a whole frame for the current sendtype phase has accumulated.
                    int oldsize = readsize;
                    byte[] buf = (byte[]) msg.obj;
                    // The count is clamped to 0 and to the smaller of the two buffers, so a bad
                    // arg1 can never index past either array.
                    int count = Math.min(Math.max(msg.arg1, 0), Math.min(buf.length, readbuf.length));
                    // A chunk that would overflow readbuf drops what was buffered and starts over
                    // at 0: with readsize 1020 and 10 new bytes, those 10 bytes become
                    // readbuf[0..9] and readsize becomes 10.
                    if (oldsize < 0 || oldsize + count > readbuf.length) {
                        oldsize = 0;
                    }
                    readsize = oldsize + count;
                    for (int i = oldsize; i < readsize; i++) {
                        readbuf[i] = buf[i - oldsize];
                    }

                    // Phase 0 waits for at least 12 bytes, the length of the expected reply to the
                    // first polling command.
                    if (sendtype == 0 && readsize >= 12) {
                        Log.e(TAG, "" + bytesToHexString(readbuf, readsize));
                        // The first 12 bytes must equal this fixed sequence exactly; any other
                        // content is discarded by resetting readsize, so the phase stays 0 and the
                        // next chunk starts a fresh frame.
                        if (readbuf[0] == -89 && readbuf[1] == -72 && readbuf[2] == 0 && readbuf[3] == 1 && readbuf[4] == 0 &&
                                readbuf[5] == 0 && readbuf[6] == 0 && readbuf[7] == 12 && readbuf[8] == 1 && readbuf[9] == 1 &&
                                readbuf[10] == 33 && readbuf[11] == 75) {
                            Log.e(TAG, "鉴权通过！！！");
                            // Moves to phase 1; clearing readsize makes the next bytes start the
                            // info frame at index 0.
                            sendtype = 1;
                            readsize = 0;
                        } else {
                            readsize = 0;
                        }
                    } else if (sendtype == 1 && readsize >= 131) {
                        Log.e(TAG, "" + readsize + "\ncontent=" + bytesToHexString(readbuf, readsize));
                        // encode returns a short that widens to a sign-extended int, so only its
                        // low 16 bits are compared below.
                        int cd = encode(readbuf, 129);
                        // The low byte of the checksum must sit at index 129 and the high byte at
                        // index 130; a mismatch drops the frame and phase 1 waits for a new one.
                        if ((byte) (cd >> 8) == readbuf[130] && (byte) cd == readbuf[129]) {
                            // Bytes 14 to 25 hold the machine id as characters; zero and negative
                            // bytes are skipped, so zero padding adds nothing.
                            for (int j = 14; j < 14 + 12; j++) {
                                if (readbuf[j] > 0) {
                                    SendMachineId = SendMachineId + (char) readbuf[j];
                                }
                            }
                            SendMachineId.toString().trim();
                            SendOutTime = "";
                            // Bytes 27 to 29 hold year minus 2000, month and day as plain numbers,
                            // not characters.
                            int year1 = readbuf[27] + 2000;
                            SendOutTime = SendOutTime + (year1);
                            SendOutTime = SendOutTime + "-";
                            // Values below 10 get a leading zero, so a month byte of 5 is written
                            // as 05.
                            if (readbuf[28] < 10) {
                                SendOutTime = SendOutTime + "0";
                            }
                            SendOutTime = SendOutTime + ((int) readbuf[28]);
                            SendOutTime = SendOutTime + "-";
                            if (readbuf[29] < 10) {
                                SendOutTime = SendOutTime + "0";
                            }
                            SendOutTime = SendOutTime + ((int) readbuf[29]);
                            SendOutTime.toString().trim();
                            SendOutId = "";
                            // Bytes 30 to 33 hold a four-character id, again keeping only positive
                            // bytes.
                            for (int j = 30; j < 30 + 4; j++) {
                                if (readbuf[j] > 0) {
                                    SendOutId = SendOutId + (char) readbuf[j];
                                }
                            }

                            SendOutId.toString().trim();
                            SendVersion = "";
                            // Bytes 35 and 36 are ASCII digits, so subtracting 48 yields their
                            // value: the characters 1 and 2 produce the version 1.2.
                            SendVersion = SendVersion + (readbuf[35] - 48);
                            SendVersion = SendVersion + '.';
                            SendVersion = SendVersion + (readbuf[36] - 48);
                            SendVersion.toString().trim();

                            Log.e(TAG, "" + SendMachineId);
                            Log.e(TAG, "" + SendOutId);
                            Log.e(TAG, "" + SendOutTime);
                            Log.e(TAG, "" + SendVersion);
                            // Moves to phase 2, where the handler waits for the 55-byte result
                            // frame.
                            sendtype = 2;
                            readsize = 0;
                        } else {
                            Log.e(TAG, "handleMessage: sendtype1");
                            readsize = 0;
                        }
                    } else if (sendtype == 2 && readsize >= 55) {
                        Log.e(TAG, "" + readsize + "\ncontent=" + bytesToHexString(readbuf, readsize));
                        int cd = encode(readbuf, 53);
                        Log.e(TAG, "" + cd);
                        if ((byte) (cd >> 8) == readbuf[54] && (byte) cd == readbuf[53]) {

                            // A checksummed result ends the session's polling: the timer, the
                            // countdown and its dialog are stopped before the result is shown.
                            disconTimer();
                            float fvalue = 0.0f;
                            int ValueType = 0;//单位
                            int recordType = -1;//类型

                            // Byte 31 is the test code; codes 18 to 28 map to record types 9 to 19
                            // with a raw value and unit 1, while codes 8 and 14 to 17 map to types
                            // 4 to 8 with a decimal value and unit 0.
                            switch (readbuf[31]) {
                                case 18:
                                    SendTestType = "";
                                    recordType = 9;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;
                                case 19:
                                    SendTestType = "";
                                    recordType = 10;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;
                                case 20:
                                    SendTestType = "";
                                    recordType = 11;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;
                                case 21:
                                    SendTestType = "";
                                    recordType = 12;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;
                                case 22:
                                    SendTestType = "";
                                    recordType = 13;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;
                                case 23:
                                    SendTestType = "";
                                    recordType = 14;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;
                                case 24:
                                    SendTestType = "";
                                    recordType = 15;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;
                                case 25:
                                    SendTestType = "";
                                    recordType = 16;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;
                                case 26:
                                    SendTestType = "";
                                    recordType = 17;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;
                                case 27:
                                    SendTestType = "";
                                    recordType = 18;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;
                                case 28:
                                    SendTestType = "";
                                    recordType = 19;
                                    fvalue = GettestValue(false);
                                    ValueType = 1;
                                    break;

                                // Code 8 is the only one mapped to record type 4, which is later
                                // routed to the meal-time dialog instead of the result screen.
                                case 8:
                                    SendTestType = "";
                                    recordType = 4;
                                    fvalue = GettestValue(true);
                                    ValueType = 0;
                                    break;
                                case 14:
                                    SendTestType = "";
                                    recordType = 5;
                                    fvalue = GettestValue(true);
                                    ValueType = 0;
                                    break;
                                case 15:
                                    SendTestType = "";
                                    recordType = 6;
                                    fvalue = GettestValue(true);
                                    ValueType = 0;
                                    break;
                                case 16:
                                    SendTestType = "";
                                    recordType = 7;
                                    fvalue = GettestValue(true);
                                    ValueType = 0;
                                    break;
                                case 17:
                                    SendTestType = "";
                                    recordType = 8;
                                    fvalue = GettestValue(true);
                                    ValueType = 0;
                                    break;
                                // Unknown codes leave recordType at -1, which the check further
                                // down turns into a tip and an early exit.
                                default:
                                    SendTestType = "";
                                    break;
                            }
                            // Bytes 20 to 24 give year minus 2000, month, day, hour and minute;
                            // seconds are always written as 00, so two results taken within the
                            // same minute produce the same time text.
                            SendTestTime = "";
                            int year = readbuf[20] + 2000;
                            SendTestTime = SendTestTime + (year);
                            SendTestTime = SendTestTime + "-";
                            if (readbuf[21] < 10) {
                                SendTestTime = SendTestTime + "0";
                            }
                            SendTestTime = SendTestTime + ((int) readbuf[21]);
                            SendTestTime = SendTestTime + "-";
                            if (readbuf[22] < 10) {
                                SendTestTime = SendTestTime + "0";
                            }
                            SendTestTime = SendTestTime + ((int) readbuf[22]);
                            SendTestTime = SendTestTime + " ";

                            if (readbuf[23] < 10) {
                                SendTestTime = SendTestTime + "0";
                            }
                            SendTestTime = SendTestTime + ((int) readbuf[23]);
                            SendTestTime = SendTestTime + ":";
                            if (readbuf[24] < 10) {
                                SendTestTime = SendTestTime + "0";
                            }
                            SendTestTime = SendTestTime + ((int) readbuf[24]);
                            SendTestTime = SendTestTime + ":00";


                            SendPageId = "";
                            if (SendTestType.equals("")) {
                                SendPageId = "";
                                for (int j = 46 + 1; j < 46 + 4; j++)
                                    if (readbuf[j] > 0) SendPageId = SendPageId + (char) readbuf[j];
                            } else {
                                for (int j = 46; j < 46 + 4; j++)
                                    if (readbuf[j] > 0) SendPageId = SendPageId + (char) readbuf[j];
                            }


                            // Concatenates the decimal text of bytes 11 to 14, so bytes 1, 2, 3
                            // and 4 yield 1234; together with SendTestTime it forms the
                            // duplicate-check key.
                            String testid = "" + readbuf[11] + readbuf[12] + readbuf[13] + readbuf[14];
                            Log.e(TAG, "" + testid);
                            Log.e(TAG, "" + SendPageId);
                            Log.e(TAG, "" + SendTestTime);

                            byte[] d_buf = new byte[4];
                            for (int i0 = 0; i0 < 4; i0++) {
                                d_buf[i0] = readbuf[i0 + 27];
                            }
                            Log.e(TAG, "" + bytesToHexString(d_buf, 4));
                            Log.e(TAG, "" + GettestValue(true));


                            try {
                                Log.e(TAG, "handleMessage: " + readbuf[31]);
                                Log.e(TAG, "handleMessage: " + recordType);
                                // These break statements leave the outer switch on msg.what, so
                                // nothing below runs for an unknown code; code 7 gets the
                                // no-sample message.
                                if (recordType == -1 && readbuf[31] == 0x07) {
                                    showTip("未检测到样本！");
                                    break;
                                } else if (recordType == -1) {
                                    showTip("");
                                    break;

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }

                            try {
                                // A record whose shegnhuaID equals testid plus SendTestTime means
                                // this device result was already stored; the parser is reset and
                                // the screen closes without showing it again.
                                List<Measurerecord> rs = DataBaseHelper.getHelper(EntryShenghua.this).getMeasureDao().queryBuilder().where().eq("shegnhuaID", testid + SendTestTime).query();
                                if (rs.size() > 0) {
                                    readsize = 0;
                                    sendtype = 0;
                                    showTip("该数据已存在!请正确操作设备！");
                                    finish();
                                    return;
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();

                            }
                            // Type 4 values go to the meal-time dialog so the user can tag them
                            // before saving; every other type opens ShenghuaResult with the value,
                            // unit, type, key and the constant 4.
                            if (recordType == 4) {
                                textstep3.setText("");
                                initDialog("" + fvalue);
                            } else {
                                textstep3.setText("");
                                ShenghuaResult.Launch(EntryShenghua.this, fvalue, ValueType, recordType, testid + SendTestTime, 4);
                            }
                        } else {
                            readsize = 0;
                        }
                    }
                    break;
                // Posted by getSocketToConnect after its connection attempt fails, to tell the
                // user to reopen the page.
                case 9:
                    showTip("蓝牙超时/断开，请重新打开测试页面！");
                    break;
            }
        }
    };


    /**
     * Service UUID passed to both socket factories, in getSocketToConnect and in initSocket.
     */
    private final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothSocket mmSocket = null;//连接蓝牙从机的通信通道

    private InputStream mmInStream;
    private OutputStream mmOutStream;
    /**
     * Polling timer created on each third-step tap; disconTimer, discon and the sixtieth MyTask
     * tick cancel it.
     */
    private Timer timer = null;
    private ReadThread readthread = null;
    /**
     * Parser phase for the mmSocket path: 0 waits for the fixed reply, 1 for the info frame, 2 for
     * the result frame; MyTask picks its command from this value.
     */
    public int sendtype = 0;
    /**
     * Accumulation buffer, touched only in handleMessage on the main thread; readsize is the
     * number of valid bytes at its start.
     */
    byte[] readbuf = new byte[1024];
    public int readsize = 0;
    /**
     * Fields decoded from the info and result frames; they are logged, and SendTestTime also
     * becomes part of the duplicate-check key.
     */
    private String SendMachineId, SendOutId, SendOutTime, SendVersion, SendTestType, SendTestTime, SendPageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_shenghua);
        ButterKnife.bind(this);
        initUI();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the manual entry screen, passing the cached KEY_CHAT_ID value as username.
                startActivity(new Intent(EntryShenghua.this, ShengHuaInputActivity.class).putExtra("username", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID")));
            }
        });

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        initBlue();
        discover(); //扫描设备

    }

    /**
     * Images and captions are paired by list index, so both lists must keep the same order and
     * length for the instruction slides to match.
     */
    private void initUI() {
        List<Integer> drawableList = new ArrayList<>();
        List<String> textList = new ArrayList<>();
        drawableList.add(R.mipmap.shenghua_pic1);
        drawableList.add(R.mipmap.shenghua_pic2);
        drawableList.add(R.mipmap.shenghua_pic3);
        textList.add("第一步：打开干式血尿生化分析仪");
        textList.add("第二步：放入测量项目的memo chip 和测试条");
        textList.add("第三步：采集样本，放置到测试条上");

        adapter = new MyPageAdapter(drawableList, textList, this);
        viewPager.setAdapter(adapter);
    }

    /**
     * Any step value other than 0, 1 or 2 leaves the indicator unchanged. Step 0 highlights only
     * the first label, step 1 also lights the second label and the first arrow, and step 2 lights
     * both arrows and gives the third label the accent colour.
     */
    private void updateStep() {
        switch (step) {
            case 0:
                imgstep1.setImageResource(R.mipmap.icon_bioc2);
                imgstep2.setImageResource(R.mipmap.icon_bloodg2);
                imgstep3.setImageResource(R.mipmap.icon_bioch3_btn);
                imgstep4.setImageResource(R.mipmap.icon_bloodg4);
                imgarrstep1.setImageResource(R.mipmap.icon_bloodg5);
                imgarrstep2.setImageResource(R.mipmap.icon_bloodg5);
                imgarrstep3.setImageResource(R.mipmap.icon_bloodg5);
                textstep1.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep2.setTextColor(getResources().getColor(R.color.tx_tip));
                textstep3.setTextColor(getResources().getColor(R.color.tx_tip));
                textstep3.setText("");
                break;
            case 1:
                imgstep1.setImageResource(R.mipmap.icon_bioc2);
                imgstep2.setImageResource(R.mipmap.icon_blood2);
                imgstep3.setImageResource(R.mipmap.icon_bioch3_btn);
                imgstep4.setImageResource(R.mipmap.icon_bloodg4);
                imgarrstep1.setImageResource(R.mipmap.icon_blood5);
                imgarrstep2.setImageResource(R.mipmap.icon_bloodg5);
                imgarrstep3.setImageResource(R.mipmap.icon_bloodg5);
                textstep1.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep2.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep3.setTextColor(getResources().getColor(R.color.tx_tip));
                break;
            case 2:
                imgstep1.setImageResource(R.mipmap.icon_bioc2);
                imgstep2.setImageResource(R.mipmap.icon_blood2);
                imgstep3.setImageResource(R.mipmap.icon_bioc3_btn);
                imgstep4.setImageResource(R.mipmap.icon_bloodg4);
                imgarrstep1.setImageResource(R.mipmap.icon_blood5);
                imgarrstep2.setImageResource(R.mipmap.icon_blood5);
                imgarrstep3.setImageResource(R.mipmap.icon_bloodg5);
                textstep3.setText("");
                textstep1.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep2.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep3.setTextColor(getResources().getColor(R.color.rgb_f89505));
                break;

        }


    }

    /**
     * Cancels a running scan and starts a new one; while the adapter is disabled it does nothing,
     * and found devices arrive through the receiver registered in initBlue.
     */
    private void discover() {
        if (mBtAdapter.isEnabled()) {
            // 判断是否在搜索,如果在搜索，就取消搜索
            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }
            // 开始搜索
            mBtAdapter.startDiscovery();
        }
    }

    /**
     * enable() only requests the switch; the receiver below reacts to the resulting state
     * broadcasts, so it must be registered before the adapter finishes turning on.
     */
    private void initBlue() {
        Log.e(TAG, "initBlue: ");
        if (!mBtAdapter.isEnabled()) {//打开蓝牙，
            mBtAdapter.enable();
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // Assigned before the null and name checks, so even an unrelated or unnamed
                    // device replaces the previously stored one.
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null) return;
                    if (device.getName() == null) return;
                    Log.e(TAG, "ACTION_FOUND================================" + device.getName());
                    // This family skips bonding: discovery is cancelled and a worker thread
                    // connects straight away through SPPConnect and, on success, starts the
                    // readData loop.
                    if (device.getName().contains("hihol-BU-34")) {
                        Hiholaddr = device.getAddress();
                        mBtAdapter.getRemoteDevice(Hiholaddr);
                        mBtAdapter.cancelDiscovery();

                        // The blocking connect runs off the main thread, where this receiver is called.
                        new Thread(() -> {
                            if (SPPConnect()) {
                                Log.e(TAG, "配对完成。。。。");
                                readData();
                            } else {
                                // On failure the flag stops any read loop, and the UI thread
                                // resets the indicator and scans again for the device.
                                step = 0;
                                isRunning = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        textstep3.setText("");
                                        updateStep();
                                        discover();
                                    }
                                });

                            }
                        }).start();
                    }
                    // This family needs a bond. An unbonded device gets the PIN and a bond
                    // request, and the outcome arrives later as ACTION_BOND_STATE_CHANGED; an
                    // already bonded device is connected immediately. A device that is still
                    // bonding falls through both branches.
                    if (device.getName().contains(Hiholname)) {
                        Hiholaddr = device.getAddress();
                        mBtAdapter.getRemoteDevice(Hiholaddr);

                        try {
                            int bs = device.getBondState();
                            if (bs == BluetoothDevice.BOND_NONE) {
                                Method createBondMethod = device.getClass().getDeclaredMethod("setPin", byte[].class);
                                createBondMethod.invoke(device, strpsw.getBytes());
                                Method me = device.getClass().getMethod("createBond");
                                me.invoke(device);
                            } else if (bs == BluetoothDevice.BOND_BONDED) {
                                Log.e(TAG, "配对完成。。。。");
                                getSocketToConnect();
                            }
                        } catch (Exception e) {

                        }
                        // Runs after the bond request or the connect thread is started, so the
                        // scan stops whichever way the bond state turned out.
                        mBtAdapter.cancelDiscovery();
                    }

                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null) return;
                    if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                        Log.e(TAG, "111配对中。。。。");
                    }
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        Log.e(TAG, "111配对完成。。。。");
                        getSocketToConnect();
                    }

                } else if ((BluetoothAdapter.ACTION_STATE_CHANGED).equals(action)) {
                    // The adapter turning on moves the indicator to step 1 and starts the scan
                    // that the onCreate call could not start.
                    if (mBtAdapter.getState() == BluetoothAdapter.STATE_ON) {
                        step = 1;
                        Log.e(TAG, "onReceive: ACTION_STATE_CHANGED");
                        updateStep();
                        discover();
                    } else if (mBtAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                        step = 0;
                        isRunning = false;
                        Log.e(TAG, "onReceive: STATE_OFF");
                        textstep3.setText("");
                        updateStep();
                        discover();
                        if (!mBtAdapter.isEnabled()) {//打开蓝牙，
                            mBtAdapter.enable();
                        }
                    }

                } else if ((BluetoothDevice.ACTION_ACL_DISCONNECTED).equals(action)) {
                    Log.e(TAG, "");
                }
            }
        };
        registerReceiver(mReceiver, makeGattUpdateIntentFilter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        discon();
    }

    /**
     * Registers more actions than onReceive handles; connection-state, ACL-connected and
     * disconnect-request broadcasts reach the receiver but match none of its branches.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);

        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * The decimal form reads four ASCII digits at bytes 27 to 30 and divides by 100, so the
     * characters 0, 5, 6 and 7 give 567 / 100 = 5.67. The raw form reads byte 27 as unsigned, so
     * -56 becomes 200.
     */
    private float GettestValue(boolean xtang) {
        float fvalue;
        if (xtang) {
            fvalue = ((readbuf[27] - 48) * 1000 + (readbuf[28] - 48) * 100 + (readbuf[29] - 48) * 10 + (readbuf[30] - 48)) / 100.0f;
            return fvalue;
        } else {
            long nValue = readbuf[27];
            if (nValue < 0)
                nValue = nValue + 256;
            return nValue;
        }

    }

    /**
     * Stops only the polling and the countdown; the sockets stay open. The parsers call it once a
     * result is accepted, and the countdown dialog calls it when it closes.
     */
    private void disconTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the streams and sockets of both device paths; closing the streams makes a blocked
     * read throw, which ends either read loop.
     */
    private void discon() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            if (mmInStream != null) {
                mmInStream.close();
                mmInStream = null;
            }
            if (mmOutStream != null) {
                mmOutStream.close();
                mmOutStream = null;
            }
            if (mmSocket != null) {
                mmSocket.close();
            }

            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (outputStream != null) {
                outputStream.close();
                mmOutStream = null;
            }
            if (socket != null) {
                socket.close();
            }
            readthread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据配对好的蓝牙设备尝试开始连接
     */
    private void getSocketToConnect() {
        // Connection is blocking, so it runs on its own thread; after a successful connect the
        // same thread stays inside the ReadThread loop.
        new Thread() {
            public void run() {
                BluetoothDevice device = mBtAdapter.getRemoteDevice(Hiholaddr);//必须是配对好的蓝牙设备的MAC地址！

                try {
                    // A scan still running during connect() competes with it for the radio, so it
                    // is stopped first.
                    mBtAdapter.cancelDiscovery();

                    UUID uuid = SPP_UUID;
                    // Insecure RFCOMM sockets exist from API level 10, so older systems fall back
                    // to the secure factory.
                    if (Build.VERSION.SDK_INT >= 10) {
                        mmSocket = device.createInsecureRfcommSocketToServiceRecord(uuid);
                    } else {
                        mmSocket = device.createRfcommSocketToServiceRecord(uuid);
                    }
                    mmSocket.connect();

                    mmInStream = mmSocket.getInputStream();
                    mmOutStream = mmSocket.getOutputStream();

                    if (mmSocket.isConnected()) {
                        Log.e(TAG, "设备已连接，开始发送指令！！！");

                        // run() is called directly, so the read loop executes on this worker
                        // thread rather than on a thread of its own.
                        readthread = new ReadThread();
                        readthread.run();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "run: " + e);
                    try {
                        mmSocket.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    step = 0;
                    isRunning = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textstep3.setText("");
                            updateStep();
                            discover();
                        }
                    });
                    mHandler.sendEmptyMessage(9);
                }
            }
        }.start();
    }

    /**
     * Computes a bitwise 16-bit checksum over the first len bytes, starting from 0: each byte is
     * XORed into the low byte of the running value, shifted right eight times with the XOR
     * constant applied whenever the dropped bit is 1, then combined with the running value shifted
     * right by 8.
     */
    public short encode(byte[] data, int len) {
        int wc = 0x0000;
        int FCS = 0x0000;
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF undoes the sign extension of the Java byte, so a byte of -1
            // contributes 255 and not a negative int.
            wc = ((FCS ^ data[i]) & 0xFF);
            for (int j = 0; j < 8; j++) {
                if ((wc & 1) != 0)
                    wc = (wc >> 1) ^ 0x8408;
                else
                    wc = (wc >> 1);
            }
            FCS = (FCS >> 8) ^ wc;
        }
        // Callers compare the low byte and the high byte separately against the two bytes after
        // the payload.
        return (short) (FCS);
    }

    /**
     * Formats the first len bytes as two lowercase hex digits plus a space each, so 10 becomes 0a
     * and -1 becomes ff; len must not exceed the array length.
     */
    public static final String bytesToHexString(byte[] bArray, int len) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < len; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp + " ");
        }
        return sb.toString();
    }

    /**
     * -1 means no meal time chosen yet, and the save button refuses to continue while it stays -1;
     * the other two fields hold the before or after flag and the value text.
     */
    int xuetang_time = -1;
    int xuetang_kongfu = 0;
    String xuetang_value = "";

    String date;

    /**
     * The timestamp is taken when the dialog opens, not when the user saves, and the same date
     * string becomes the record's date in trysave.
     */
    void initDialog(String dd) {
        xuetang_value = dd;
        xuetang_time = -1;
        xuetang_kongfu = 0;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = sDateFormat.format(new Date());

        // This local Dialog shadows the countdown dialog field, so dismissing it here never
        // affects the countdown dialog.
        final Dialog dialog = new Dialog(EntryShenghua.this);
        View inflate = LayoutInflater.from(EntryShenghua.this).inflate(R.layout.dialog_xuetang, null);
        TextView textedt = (TextView) inflate.findViewById(R.id.ed_bsugar);
        TextView txtime = (TextView) inflate.findViewById(R.id.tx_time);
        Button button = (Button) inflate.findViewById(R.id.btn_save);

        MyRadioGroup btn1 = (MyRadioGroup) inflate.findViewById(R.id.radio1);

        textedt.setText(xuetang_value);
        txtime.setText(date);
        // Each option sets a time slot from 0 to 7 and the before or after flag; the three radio_a
        // options are the only ones that set the flag to 1.
        btn1.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_mor:
                        xuetang_kongfu = 0;
                        xuetang_time = 0;
                        break;
                    case R.id.radio_b_brek:
                        xuetang_kongfu = 0;
                        xuetang_time = 1;
                        break;
                    case R.id.radio_a_brek:
                        xuetang_kongfu = 1;
                        xuetang_time = 2;
                        break;
                    case R.id.radio_b_lan:
                        xuetang_kongfu = 0;
                        xuetang_time = 3;
                        break;
                    case R.id.radio_a_lan:
                        xuetang_kongfu = 1;
                        xuetang_time = 4;
                        break;
                    case R.id.radio_b_din:
                        xuetang_kongfu = 0;
                        xuetang_time = 5;
                        break;
                    case R.id.radio_a_din:
                        xuetang_kongfu = 1;
                        xuetang_time = 6;
                        break;
                    case R.id.radio_b_sleep:
                        xuetang_kongfu = 0;
                        xuetang_time = 7;
                        break;
                }
            }
        });


        // Window features must be requested before content is set, hence this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        dialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs a chosen slot, because trysave uses xuetang_time as an array index
                // and as part of the duplicate key.
                if (xuetang_time == -1) {
                    showTip("");
                    return;
                }
                trysave();
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds a type-1 record from the dialog state and looks for an existing record with the same
     * type, user and uuid; this method does not write datas itself, it hands the values to
     * XuetangRes.
     */
    void trysave() {
        final String userid = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        final Measurerecord datas = new Measurerecord();
        datas.date = date;
        datas.type = 1;
        datas.bloodsugar = xuetang_value;
        datas.bsbefore = xuetang_kongfu;
        datas.xuetangtime = xuetang_time;
        datas.username = userid;
        datas.getxuetangUUID(date, xuetang_time, userid);
        datas.getxuetangmill();
        datas.upNet = 0;
        try {
            // The query matches datas.uuid as it stands after the helper calls above; the first
            // match, if any, decides between asking to overwrite and launching directly.
            final Measurerecord rs = DataBaseHelper.getHelper(this)
                    .getMeasureDao()
                    .queryBuilder().where()
                    .eq("type", 1)
                    .and().eq("username", userid)
                    .and().eq("uuid", datas.uuid)
                    .queryForFirst();
            if (rs != null) {
                textstep3.setText("");
                // xuetang_time is between 0 and 7 here, because the save button rejects -1. The
                // negative button deletes the old record and then launches XuetangRes, while the
                // positive button only closes the prompt.
                new AlertDialog.Builder(EntryShenghua.this)
                        .setMessage("" + SystemConfig.xuetangtime[xuetang_time] + "]是否覆盖该数据？")
                        .setNegativeButton("", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                try {

                                    DataBaseHelper.getHelper(EntryShenghua.this).getMeasureDao().delete(rs);
                                } catch (SQLException e) {
                                    e.printStackTrace();

                                }
                                dialog.dismiss();
                                XuetangRes.Launch(EntryShenghua.this, xuetang_time, xuetang_value, xuetang_kongfu, date, 4);
                            }
                        }).setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create().show();
            } else {
                textstep3.setText("");
                XuetangRes.Launch(this, xuetang_time, xuetang_value, xuetang_kongfu, date, 4);
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Runs on the worker thread started by the receiver; initSocket builds the socket for the
     * current device field, and any IOException from either step returns false so the caller
     * resets the indicator and rescans.
     */
    private boolean SPPConnect() {
        try {
            initSocket();
            sleep(100);
            try {
                socket.connect();
                sleep(100);
                return true;
            } catch (IOException e) {
                sleep(100);
                Log.e(TAG, "SPPConnect1: ");
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "SPPConnect2: ");
            return false;
        }
    }


    /**
     * Keeps the readData loop alive. Every failure path clears it, and readData sets it again
     * before each new loop so an earlier failure cannot stop a fresh connection.
     */
    private boolean isRunning = true;

    /**
     * Interruption is ignored, so the pause may end early without any signal to the caller.
     */
    private void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {

        }
    }

    /**
     * Builds the socket for whatever device the latest ACTION_FOUND stored and opens its streams
     * before connect() is attempted in SPPConnect.
     */
    private void initSocket() throws IOException {
        UUID uuid = SPP_UUID;
        if (Build.VERSION.SDK_INT >= 10) {
            socket = device.createInsecureRfcommSocketToServiceRecord(uuid);
        } else {
            socket = device.createRfcommSocketToServiceRecord(uuid);
        }
        inputStream = socket.getInputStream();
        outputStream = socket.getOutputStream();
    }

    /**
     * Posts code 2 so the indicator reaches step 2, then reads until the flag drops; each read
     * into the 1000-byte buffer is handed whole to receveData.
     */
    private void readData() {
        // a failed connection before this one left the flag down
        isRunning = true;
        new Thread(new Runnable() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(2);
                int len = 0;
                byte[] buf = new byte[1000];
                while (isRunning) {
                    try {
                        Log.e(TAG, "run: readData" + len);
                        len = EntryShenghua.this.inputStream.read(buf);
                        // Each read is treated as exactly one complete frame; parse does not join
                        // pieces the way the mmSocket path's handler does.
                        receveData(buf, len);
                    } catch (IOException e) {
                        isRunning = false;
                        step = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textstep3.setText("");
                                updateStep();
                            }
                        });
                    } catch (Exception e) {
                        isRunning = false;
                    }

                }
            }
        }).start();
    }

    /**
     * Logs the first 61 bytes whatever len is, which the 1000-byte buffer always allows, and
     * passes the full buffer rather than only len bytes to parse.
     */
    private void receveData(byte[] data, int len) {
        String content = new String(data, 0, len);
        Log.e(TAG, "" + bytesToHexString(data, 61));
        Log.e(TAG, "get data=" + content);
        parse(data);

    }

    /**
     * Splits data into 1000-byte writes and returns the number of writes issued: 2500 bytes go out
     * as 1000, 1000 and 500, returning 3; data of 1000 bytes or fewer goes out in one write and
     * returns 1, or 0 if that write fails.
     */
    public int write(byte[] data) {
        int len = data.length;
        if (len > 1000) {
            byte tdata[] = new byte[1000];
            int off = 0;
            int index = 0;
            while (len > 1000) {
                System.arraycopy(data, off, tdata, 0, 1000);
                try {
                    outputStream.write(tdata);
                    off += 1000;
                    len -= 1000;
                    index++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Keeps a final full chunk: for 2000 bytes the loop leaves len at 1000, and taking
            // 2000 % 1000 would give 0 and drop the second half.
            if (len != 1000) {
                len = data.length % 1000;
            }
            if (len > 0) {
                byte tdata2[] = new byte[len];
                System.arraycopy(data, off, tdata2, 0, len);
                try {
                    outputStream.write(tdata2);
                    index++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return index;
        }
        try {
            outputStream.write(data);
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Countdown dialog from showCountDownDialog; disconTimer dismisses it once a result arrives.
     */
    CountDownTimerDialog dialog = null;

    /**
     * Polling task of the socket path: every second it writes its command string through write()
     * on outputStream; it has no tick limit, so only disconTimer or discon ends it.
     */
    private class newMyTask extends TimerTask {
        int count = 1;

        @Override
        public void run() {
            synchronized (this) {
                try {
                    Log.e(TAG, "");
                    write("".getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Polling task of the mmSocket path. Every second it sends the command for the current
     * sendtype phase on mmOutStream, so the handler's phase changes switch the command without
     * restarting the timer.
     */
    private class MyTask extends TimerTask {
        int ticks = 1;

        @Override
        public void run() {

            // ticks starts at 1 and is compared before incrementing, so the sixtieth run, about 59
            // seconds after a zero-delay start, cancels the timer and resets the indicator if
            // mmSocket is no longer connected; that run still sends its command.
            if (ticks++ == 60) {
                if (timer != null) {
                    timer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textstep3.setText("");
                            if (!mmSocket.isConnected()) {
                                step = 0;
                                isRunning = false;
                                updateStep();
                                discover();
                            }
                        }
                    });
                }
            }
            if (sendtype == 0) {
                synchronized (this) {
                    try {

                        byte[] bytes = {};
                        mmOutStream.write(bytes);
                        Log.e(TAG, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (sendtype == 1) {
                synchronized (this) {
                    try {
                        byte[] bytes = {};
                        mmOutStream.write(bytes);
                        Log.e(TAG, "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (sendtype == 2) {
                synchronized (this) {
                    try {
                        Log.e(TAG, "");
                        byte[] bytes = {};
                        mmOutStream.write(bytes);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by touch or back, so it closes only through its button, the
     * end of the countdown, or disconTimer when a result arrives.
     */
    private void showCountDownDialog() {
        dialog = new CountDownTimerDialog(mContext, 0);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Closing the dialog stops polling; only if the socket of the current device's path has
        // dropped does the screen return to step 0 and rescan.
        dialog.setNoOnclickListener(new CountDownTimerDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                disconTimer();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "newMyTask: ");
                        textstep3.setText("");
                        try {
                            // Names containing the model fragment used the socket path and names
                            // containing Hiholname used the mmSocket path, so each branch checks
                            // the socket its path opened.
                            if (device.getName().contains("hihol-BU-34")) {
                                if (!socket.isConnected()) {
                                    step = 0;
                                    isRunning = false;
                                    updateStep();
                                    discover();
                                }
                            } else if (device.getName().contains(Hiholname)) {
                                if (!mmSocket.isConnected()) {
                                    step = 0;
                                    isRunning = false;
                                    updateStep();
                                    discover();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        dialog.show();
        // Runs 61 seconds with one-second ticks; the message shows whole seconds left, so 45300
        // remaining milliseconds display as 45.
        countDownTimer = new CountDownTimer(61 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                dialog.setMessage("" + l / 1000);
            }

            @Override
            public void onFinish() {
                disconTimer();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "newMyTask: ");
                        textstep3.setText("");
                        try {
                            if (device.getName().contains("hihol-BU-34")) {
                                if (!socket.isConnected()) {
                                    step = 0;
                                    isRunning = false;
                                    updateStep();
                                    discover();
                                }
                            } else if (device.getName().contains(Hiholname)) {
                                if (!mmSocket.isConnected()) {
                                    step = 0;
                                    isRunning = false;
                                    updateStep();
                                    discover();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();

    }

    CountDownTimer countDownTimer;

    /**
     * Taps count only at step 2, when a reader thread is running; other steps return at once.
     */
    @OnClick({R.id.ll_step3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_step3:
                if (step != 2)
                    return;
                showCountDownDialog();
                textstep3.setText("");
                try {
                    // The device name chooses the polling task: newMyTask for the socket path, or
                    // MyTask for the mmSocket path, the latter only while mmSocket reports
                    // connected.
                    if (device.getName().contains("hihol-BU-34")) {
                        try {
                            timer = new Timer();
                            timer.schedule(new newMyTask(), 0, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (device.getName().contains(Hiholname)) {
                        Log.e(TAG, "onViewClicked: ");
                        if (mmSocket.isConnected()) {
                            try {
                                // Clearing readsize and sendtype before polling makes the handler
                                // expect the fixed reply first, even after an earlier session
                                // ended mid-frame.
                                readsize = 0;
                                sendtype = 0;
                                timer = new Timer();
                                timer.schedule(new MyTask(), 0, 1000);
                            } catch (Exception e) {
                                Log.e(TAG, "onViewClicked1: " + e);
                                e.printStackTrace();

                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onViewClicked2: " + e);
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Reader of the mmSocket path: posts code 2, then forwards every non-empty read to mHandler
     * until the stream is cleared or fails.
     */
    class ReadThread extends Thread {

        @Override
        public void run() {
            Log.e(TAG, "==========================");
            mHandler.sendEmptyMessage(2);
            try {
                // discon sets mmInStream to null after closing it, which ends this loop, or the
                // blocked read throws first.
                while (mmInStream != null) {
                    // A fresh buffer for each read means a message already queued keeps its own
                    // bytes while the next read fills a different array.
                    byte[] buf = new byte[1024];
                    int bytes = mmInStream.read(buf);
                    // Zero-length reads post nothing, so the handler's buffer never gets an empty
                    // chunk.
                    if (bytes > 0) {
                        Log.e(TAG, "" + bytes);
                        Message msg = new Message();
                        msg.what = MSG_READ;
                        msg.arg1 = bytes;
                        msg.obj = buf;
                        mHandler.sendMessage(msg);
                    } else {
                        Log.e(TAG, "");
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "断开连接！！！");

                step = 0;
                isRunning = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textstep3.setText("");
                        updateStep();
                        discon();
                    }
                });
            }
        }
    }

    /**
     * Fields, not locals, because the runnable that parse posts to the UI thread reads them after
     * parse returns; a later frame parsed before it runs would overwrite them.
     */
    int recordType = -1;//类型
    float fvalue = 0.0f;
    int ValueType = 0;//单位
    String testid = "";

    /**
     * Decodes one frame of the socket path on the reader thread: byte 1 carries the test code,
     * with the same code-to-type mapping and units as the handler's byte 31.
     */
    private void parse(byte[] data) {
        switch (data[1]) {
            case 0x12:
                ValueType = 1;
                SendTestType = "";
                recordType = 9;
                fvalue = newGettestValue(data, false);
                break;
            case 0x13:
                ValueType = 1;
                SendTestType = "";
                recordType = 10;
                fvalue = newGettestValue(data, false);
                break;
            case 0x14:
                ValueType = 1;
                SendTestType = "";
                recordType = 11;
                fvalue = newGettestValue(data, false);
                break;
            case 0x15:
                ValueType = 1;
                SendTestType = "";
                recordType = 12;
                fvalue = newGettestValue(data, false);
                break;
            case 0x16:
                ValueType = 1;
                SendTestType = "";
                recordType = 13;
                fvalue = newGettestValue(data, false);
                break;
            case 0x17:
                ValueType = 1;
                SendTestType = "";
                recordType = 14;
                fvalue = newGettestValue(data, false);
                break;
            case 0x18:
                ValueType = 1;
                SendTestType = "";
                recordType = 15;
                fvalue = newGettestValue(data, false);
                break;
            case 0x19:
                ValueType = 1;
                SendTestType = "";
                recordType = 16;
                fvalue = newGettestValue(data, false);
                break;
            case 0x1A:
                ValueType = 1;
                SendTestType = "";
                recordType = 17;
                fvalue = newGettestValue(data, false);
                break;
            case 0x1B:
                ValueType = 1;
                SendTestType = "";
                recordType = 18;
                fvalue = newGettestValue(data, false);
                break;
            case 0x1C:
                ValueType = 1;
                SendTestType = "";
                recordType = 19;
                fvalue = newGettestValue(data, false);
                break;

            case 0x08://血糖
                ValueType = 0;
                SendTestType = "";
                recordType = 4;
                fvalue = newGettestValue(data, true);
                break;
            case 0x0E:
                ValueType = 0;
                SendTestType = "";
                recordType = 5;
                fvalue = newGettestValue(data, true);
                break;
            case 0x0F:
                ValueType = 0;
                SendTestType = "";
                recordType = 6;
                fvalue = newGettestValue(data, true);
                break;
            case 0x10:
                ValueType = 0;
                SendTestType = "";
                recordType = 7;
                fvalue = newGettestValue(data, true);
                break;
            case 0x11:
                ValueType = 0;
                SendTestType = "";
                recordType = 8;
                fvalue = newGettestValue(data, true);
                break;


            default:
                SendTestType = "";
                recordType = -1;//类型
                break;
        }

        // Called before the code is checked, so even an unrecognised frame stops the polling and
        // the countdown.
        disconTimer();
        // An unknown code ends parsing here with a toast; the reader loop keeps running and
        // handles the next frame.
        if (recordType == -1) {
            Toast("测量发生错误，请重新测试！");
            return;
        }
        // Bytes 6 and 7 are taken as text for the test id, and bytes 28 to 37 as ten characters of
        // time text; both use the platform default charset.
        byte[] d_buf = new byte[2];
        System.arraycopy(data, 6, d_buf, 0, 2);
        testid = new String(d_buf);

        byte[] t_buf = new byte[10];
        System.arraycopy(data, 28, t_buf, 0, 10);
        SendTestTime = new String(t_buf);


        try {
            Log.e(TAG, "" + recordType);
            Log.e(TAG, "" + data[1]);
            Log.e(TAG, "" + testid);
            Log.e(TAG, "" + SendTestTime);
            if (recordType == -1 && data[1] == 0x07) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTip("未检测到样本！");
                    }
                });

                return;
            } else if (recordType == -1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTip("");
                    }
                });
                return;

            }

            try {
                // Same duplicate check as the mmSocket path: a stored record with key testid plus
                // SendTestTime resets the parser fields and closes the screen on the UI thread.
                List<Measurerecord> rs = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().where().eq("shegnhuaID", testid + SendTestTime).query();
                if (rs.size() > 0) {
                    readsize = 0;
                    sendtype = 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTip("该数据已存在!请正确操作设备！");
                            finish();
                        }
                    });
                    return;
                }
            } catch (SQLException e) {
                e.printStackTrace();

            }
            // View work and screen launches must run on the UI thread, since parse runs on the
            // reader thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (recordType == 4) {
                        textstep3.setText("");
                        initDialog("" + fvalue);
                    } else {
                        textstep3.setText("");
                        Log.e(TAG, "run:11 ");
                        ShenghuaResult.Launch(EntryShenghua.this, fvalue, ValueType, recordType, testid + SendTestTime, 4);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    /**
     * Both branches parse the six ASCII characters at bytes 10 to 15 as a float, so the text
     * 005.60 gives 5.6. Surrounding spaces are accepted, but any other text throws
     * NumberFormatException, which leaves parse and ends the readData loop.
     */
    private float newGettestValue(byte[] data, boolean xuetang) {
        if (xuetang) {
            byte[] b1 = new byte[6];
            System.arraycopy(data, 10, b1, 0, 6);
            String a = new String(b1);
            Log.e(TAG, "blood value=" + a);
            float xtang = Float.parseFloat(a);
            return xtang;
        } else {
            byte[] b1 = new byte[6];
            System.arraycopy(data, 10, b1, 0, 6);
            String a = new String(b1);
            Log.e(TAG, "" + a);
            float xtang = Float.parseFloat(a);
            return xtang;
        }

    }
}
