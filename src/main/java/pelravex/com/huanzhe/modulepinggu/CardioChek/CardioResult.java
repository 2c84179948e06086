/*
 * Shows and records one reading of chol, hdlchol, trig and calcldl. Launch passes the four raw
 * values and their unit in an Intent. onCreate converts them to mmol/L rounded to two decimals,
 * then calls jisuan, tips and saveInDb in that fixed order. jisuan grades each value into a result
 * code from 0 to 3 and builds one Measurerecord per value. tips shows the values and graded texts
 * taken from those records, and saveInDb stores the four records locally, posts them to the
 * server, and rewrites them as uploaded when the server reports success.
 */
package pelravex.com.huanzhe.modulepinggu.CardioChek;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modeldb.Measurerecord;
import pelravex.com.huanzhe.modulepinggu.BloodHistory;
import pelravex.com.huanzhe.modulepinggu.shenghua.ShenghuaFilter;
import pelravex.com.huanzhe.modulepinggu.shenghua.adapter.TipAdapter;
import pelravex.com.huanzhe.modulepinggu.shenghua.bean.ShenghuaSaveBean;
import pelravex.com.huanzhe.widget.MyListView;

public class CardioResult extends MyBaseActivity {

    /**
     * The pattern gives at least one integer digit and exactly two decimals, so 0.5 formats as
     * "0.50" and 5.172 as "5.17".
     */
    DecimalFormat df2 = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.tx_cal_value)
    TextView txcalvalue;
    @BindView(R.id.tx_cal_tip)
    TextView txcaltip;
    @BindView(R.id.tx_chol_value)
    TextView txcholvalue;
    @BindView(R.id.tx_chol_tip)
    TextView txcholtip;
    @BindView(R.id.tx_hdl_value)
    TextView txhdlvalue;
    @BindView(R.id.tx_hdl_tip)
    TextView txhdltip;
    @BindView(R.id.tx_trig_value)
    TextView txtrigvalue;
    @BindView(R.id.tx_trig_tip)
    TextView txtrigtip;

    @BindView(R.id.tx_dev_chol)
    TextView tx_chol_dev;
    @BindView(R.id.tx_dev_hdl)
    TextView tx_hdl_dev;
    @BindView(R.id.tx_dev_cal)
    TextView tx_cal_dev;
    @BindView(R.id.tx_dev_trig)
    TextView tx_trig_dev;

    @BindView(R.id.list_chol)
    MyListView listViewchol;
    @BindView(R.id.list_hdl)
    MyListView listViewhdl;
    @BindView(R.id.list_cal)
    MyListView listViewcal;
    @BindView(R.id.list_trig)
    MyListView listViewtrig;

    @BindView(R.id.lin_chol)
    LinearLayout linchol;
    @BindView(R.id.img_arrow_chol)
    ImageView imgchol;
    @BindView(R.id.lin_hdl)
    LinearLayout linhdl;
    @BindView(R.id.img_arrow_hdl)
    ImageView imghdl;
    @BindView(R.id.lin_cal)
    LinearLayout lincal;
    @BindView(R.id.img_arrow_cal)
    ImageView imgcal;
    @BindView(R.id.lin_trig)
    LinearLayout lintrig;
    @BindView(R.id.img_arrow_trig)
    ImageView imgtrig;

    @BindView(R.id.lin_dev_chol)
    LinearLayout linDevChol;
    @BindView(R.id.lin_dev_hdl)
    LinearLayout linDevHdl;
    @BindView(R.id.lin_dev_cal)
    LinearLayout linDevCal;
    @BindView(R.id.lin_dev_trig)
    LinearLayout linDevTrig;
    String username;

    String unit = "";
    CardioEvent.UnitType unittype;
    /**
     * After onCreate these hold mmol/L values whatever unit the readings arrived in.
     */
    float chol, hdlchol, trig, calcldl;

    /**
     * True only when the input unit is not mmol/L, which is when the original readings are worth
     * showing beside the converted ones.
     */
    boolean showdevvalue = false;

    /**
     * Built by jisuan and read by tips and saveInDb; they stay null until jisuan runs.
     */
    Measurerecord mchol, mtrig, mhdl, mcal;

    /**
     * Uses the default locale; the formatted string becomes the measurement time of every record.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String date;

    /**
     * When set, saveInDb stops after the local insert and skips the upload.
     */
    boolean onlyDb = false;
    /**
     * Filled by saveInDb and read again later by the asynchronous upload callback.
     */
    List<Measurerecord> datas = new ArrayList<>();

    /**
     * The extra keys here must match the ones onCreate reads; the unit enum travels as a
     * Serializable extra.
     */
    public static void Launch(Activity act, String username, float chol, float hdlchol, float trig, float calcldl, CardioEvent.UnitType unittype) {
        Intent intent = new Intent(act, CardioResult.class);
        intent.putExtra("username", username);
        intent.putExtra("CHOL", chol);
        intent.putExtra("HDLCHOL", hdlchol);
        intent.putExtra("TRIG", trig);
        intent.putExtra("CALCLDL", calcldl);
        intent.putExtra("type", unittype);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardio_result);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightText("查看历史");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BloodHistory.Launch(CardioResult.this, 3);
            }
        });

        username = getIntent().getStringExtra("username");
        // A missing extra reads as -1 rather than failing.
        float c1 = getIntent().getFloatExtra("CHOL", -1);
        float c2 = getIntent().getFloatExtra("HDLCHOL", -1);
        float c3 = getIntent().getFloatExtra("TRIG", -1);
        float c4 = getIntent().getFloatExtra("CALCLDL", -1);
        // Launch must pass a unit type, because a null value here makes the switch below throw.
        unittype = (CardioEvent.UnitType) getIntent().getSerializableExtra("type");

        // The filter codes 5, 7, 24 and 6 are the same type codes that jisuan puts on the chol,
        // hdlchol, calcldl and trig records.
        TipAdapter tipAdelp = new TipAdapter(this, ShenghuaFilter.getFilter(5));
        listViewchol.setAdapter(tipAdelp);
        TipAdapter tipAdecholhdl = new TipAdapter(this, ShenghuaFilter.getFilter(7));
        listViewhdl.setAdapter(tipAdecholhdl);
        TipAdapter tipAdeldh3 = new TipAdapter(this, ShenghuaFilter.getFilter(24));
        listViewcal.setAdapter(tipAdeldh3);
        TipAdapter tipAdp = new TipAdapter(this, ShenghuaFilter.getFilter(6));
        listViewtrig.setAdapter(tipAdp);

        switch (unittype) {
            // For g/L input each value is scaled and rounded; for example c1 = 2.0 gives 2.0 ×
            // 2.586 = 5.172, which formats as "5.17", so chol = 5.17.
            case type_g:
                // df2 always writes a decimal point, whatever the default locale, so
                // Float.parseFloat can read its output.
                chol = Float.parseFloat(df2.format(c1 * 2.586f));
                hdlchol = Float.parseFloat(df2.format(c2 * 2.586f));
                // trig uses its own factor of 1.129, while the other three share 2.586.
                trig = Float.parseFloat(df2.format(c3 * 1.129f));
                calcldl = Float.parseFloat(df2.format(c4 * 2.586f));

                unit = "g/L";
                showdevvalue = true;
                break;
            // For mg/dL input the factors are one hundredth of the g/L ones; for example c1 = 200
            // gives 5.172, which is stored as 5.17.
            case type_mg:
                chol = Float.parseFloat(df2.format(c1 * 0.02586f));
                hdlchol = Float.parseFloat(df2.format(c2 * 0.02586f));
                trig = Float.parseFloat(df2.format(c3 * 0.01129f));
                calcldl = Float.parseFloat(df2.format(c4 * 0.02586f));
                unit = "mg/dL";
                showdevvalue = true;
                break;
            // For mmol/L input the values are used as they are, with no rounding to two decimals.
            case type_mmol:
                chol = c1;
                hdlchol = c2;
                calcldl = c4;
                trig = c3;
                unit = "mmol/L";
                showdevvalue = false;
                break;
        }


            // The device rows show the raw readings with their original unit, such as "2.0g/L";
            // for mmol/L input they would repeat the main values, so they are hidden.
            if (showdevvalue) {
                tx_chol_dev.setText(c1 + unit);
                tx_hdl_dev.setText(c2 + unit);
                tx_cal_dev.setText(c4 + unit);
                tx_trig_dev.setText(c3 + unit);

            } else {
                linDevCal.setVisibility(View.GONE);
                linDevChol.setVisibility(View.GONE);
                linDevHdl.setVisibility(View.GONE);
                linDevTrig.setVisibility(View.GONE);
            }

            Log.e(TAG, "resfrome event=" + chol + hdlchol + calcldl + trig);
            // jisuan must run first because tips and saveInDb read the records it builds and would
            // fail on null without them.
            jisuan();
            tips();
            saveInDb();

        }

    /**
     * Tapping the header or the info text toggles the tip list; the arrow shows icon_up1 while the
     * list is hidden and icon_down1 while it is shown.
     */
    @OnClick({R.id.lin_chol, R.id.tx_cholinfo})
    void togglechol() {
        if (linchol.getVisibility() == View.VISIBLE) {
            linchol.setVisibility(View.GONE);
            imgchol.setImageResource(R.mipmap.icon_up1);
        } else {
            linchol.setVisibility(View.VISIBLE);
            imgchol.setImageResource(R.mipmap.icon_down1);
        }
    }

    @OnClick({R.id.lin_hdl, R.id.tx_hdlinfo})
    void togglehdl() {

        if (linhdl.getVisibility() == View.VISIBLE) {
            linhdl.setVisibility(View.GONE);
            imghdl.setImageResource(R.mipmap.icon_up1);
        } else {
            linhdl.setVisibility(View.VISIBLE);
            imghdl.setImageResource(R.mipmap.icon_down1);
        }
    }

    @OnClick({R.id.lin_cal, R.id.tx_calinfo})
    void togglecal() {

        if (lincal.getVisibility() == View.VISIBLE) {
            lincal.setVisibility(View.GONE);
            imgcal.setImageResource(R.mipmap.icon_up1);
        } else {
            lincal.setVisibility(View.VISIBLE);
            imgcal.setImageResource(R.mipmap.icon_down1);
        }
    }

    @OnClick({R.id.lin_trig, R.id.tx_triginfo})
    void toggletrig() {
        if (lintrig.getVisibility() == View.VISIBLE) {
            lintrig.setVisibility(View.GONE);
            imgtrig.setImageResource(R.mipmap.icon_up1);
        } else {
            lintrig.setVisibility(View.VISIBLE);
            imgtrig.setImageResource(R.mipmap.icon_down1);
        }
    }

    private void jisuan() {
        // The date is taken once, so all four records of this reading share the same timestamp.
        date = format.format(new Date());
        System.currentTimeMillis();

        int result = 0;
        // chol grades as 2 below 2.82 and 3 above 5.7, as 1 in [2.82, 3.04) or (5.65, 5.7], and as
        // 0 otherwise; for example 5.68 falls in the upper margin and gives 1.
        if (chol < 2.82f) {
            result = 2;
        } else {
            if (chol > 5.7f) {
                result = 3;
            } else {
                if ((chol >= 2.82f && chol < 3.04f) || (chol > 5.65f && chol <= 5.7f)) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
        }
        mchol = new Measurerecord();
        mchol.date = date;
        mchol.type = 5;
        mchol.result = result;
        mchol.value = chol + "";
        mchol.unit = "mmol/L";
        mchol.username = username;
        mchol.getuuId();
        mchol.upNet = 0;


        result = 0;
        // trig grades as 2 below 0.56 and 3 above 1.7, as 1 below 0.61 or from 1.57 up, and as 0
        // otherwise; for example 1.6 gives 1 and 1.0 gives 0.
        if (trig < 0.56f) {
            result = 2;
        } else {
            if (trig > 1.7f) {
                result = 3;
            } else {
                if ((trig < 0.61f) || (trig >= 1.57f)) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
        }

        mtrig = new Measurerecord();
        mtrig.date = date;
        mtrig.type = 6;
        mtrig.result = result;
        mtrig.value = trig + "";
        mtrig.unit = "mmol/L";
        mtrig.username = username;
        mtrig.getuuId(2);
        mtrig.upNet = 0;

        result = 0;

        // hdlchol grades as 2 below 1.16 and 3 above 1.42, as 1 below 1.19 or above 1.37, and as 0
        // otherwise; for example 1.4 gives 1.
        if (hdlchol < 1.16f) {
            result = 2;
        } else {
            if (hdlchol > 1.42f) {
                result = 3;
            } else {
                if ((hdlchol < 1.19f) || (hdlchol > 1.37f)) {
                    result = 1;

                } else {
                    result = 0;
                }
            }
        }
        mhdl = new Measurerecord();
        mhdl.date = date;
        mhdl.type = 7;
        mhdl.result = result;
        mhdl.value = hdlchol + "";
        mhdl.unit = "mmol/L";
        mhdl.username = username;
        mhdl.getuuId(4);
        mhdl.upNet = 0;

        // Every branch assigns result, so the value left from hdlchol never carries over; calcldl
        // gives only 0 below 3.37, 1 below 4.14 and 3 from 4.14 up, for example 3.5 gives 1.
        if (calcldl < 3.37f) {
            result = 0;
        } else {
            if (calcldl < 4.14f) {
                result = 1;
            } else {
                result = 3;
            }
        }
        mcal = new Measurerecord();
        mcal.date = date;
        mcal.type = 24;
        mcal.result = result;
        mcal.value = calcldl + "";
        mcal.unit = "mmol/L";
        mcal.username = username;
        mcal.getuuId(6);
        mcal.upNet = 0;


    }

    /**
     * Each result code (0 to 3) indexes the SystemConfig text and colour arrays, so those arrays
     * need at least four entries. The values are always labelled mmol/L because they were
     * converted in onCreate.
     */
    private void tips() {
        txcholvalue.setText(chol + "mmol/L");
        txcholtip.setText(SystemConfig.shenghua_xuedanguchun[mchol.result]);
        txcholtip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[mchol.result]));
        txhdlvalue.setText(hdlchol + "mmol/L");
        txhdltip.setText(SystemConfig.shenghua_xuegaomizhi[mhdl.result]);
        txhdltip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[mhdl.result]));

        txcalvalue.setText(calcldl + "mmol/L");
        txcaltip.setText(SystemConfig.shenghua_xuedimizhi[mcal.result]);
        txcaltip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[mcal.result]));
        txtrigvalue.setText(trig + "mmol/L");
        txtrigtip.setText(SystemConfig.shenghua_xuesanzhi[mtrig.result]);
        txtrigtip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[mtrig.result]));
    }

    private void saveInDb() {
        // The insertion order chol, calcldl, hdlchol, trig also sets the order of the upload list.
        datas.add(mchol);
        datas.add(mcal);
        datas.add(mhdl);
        datas.add(mtrig);

        for (int i = 0; i < datas.size(); i++) {
            // Each record has its own try, so one failed insert is logged and the rest are still
            // stored; deviceType is set first so the stored row includes it.
            try {
                datas.get(i).deviceType = "11";
                DataBaseHelper.getHelper(this).getMeasureDao().create(datas.get(i));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (onlyDb) {
            Toast("存储成功！");
        } else {
            if (datas.size() != 0) {
                Log.e(TAG, "3333333333333333");
                String token = NimUIKit.token;
                Log.e(TAG, "upload json=" + (new Gson().toJson(datas)));
                // One bean is built per stored record, with username as patientId and reference
                // and remarks left empty.
                List<ShenghuaSaveBean> beanList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    ShenghuaSaveBean bean = new ShenghuaSaveBean();
                    bean.patientId = datas.get(i).username;

                    bean.type = datas.get(i).type;
                    bean.value = datas.get(i).value;
                    bean.unit = datas.get(i).unit;
                    bean.terminal = datas.get(i).terminal;
                    bean.result = datas.get(i).result;
                    bean.meaTime = datas.get(i).date;
                    bean.reference = "";
                    bean.remarks = "";
                    bean.deviceType = datas.get(i).deviceType;
                    beanList.add(bean);
                }


                // The post is asynchronous: saveInDb returns at once and the callback runs later
                // against the same datas list.
                MyOkHttpUtils.postString()
                        .url(SystemConfig.BaseUrl + "/det/bio/save")
                        .content(new Gson().toJson(beanList)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On a network failure the records keep upNet = 0 in the database.
                        Toast("同步失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);
                        try {
                            // getString throws if the success or message key is missing, and the
                            // outer catch then logs the error with no toast.
                            JSONObject js = new JSONObject(response);
                            String isOK = js.getString("success");
                            String msg = js.getString("message");
                            // Only a success value of "0" counts as accepted; any other value
                            // shows the server's message and leaves the records unmarked.
                            if (TextUtils.equals(isOK, "0")) {
                                for (int j = 0; j < datas.size(); j++) {
                                    datas.get(j).upNet = 1;
                                    try {
                                        // createOrUpdate rewrites each stored row with upNet = 1;
                                        // the toast sits inside the loop, so it is shown once per
                                        // record that is saved.
                                        dataBaseHelper.getHelper(CardioResult.this).getMeasureDao().createOrUpdate(datas.get(j));
                                        Toast("保存成功！");
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                Toast(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }

}
