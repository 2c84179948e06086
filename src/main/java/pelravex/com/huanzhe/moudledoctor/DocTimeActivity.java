/*
 * Shows a weekly schedule of clinic slots and the place for each. onCreate builds eight DocTime
 * rows (week 0 to 7) for the current account. Rows passed as a JSON list in the "times" extra are
 * then laid over them by week number, and DocTimeAdapter displays the result. A tap on a slot
 * arrives in choseItem, which opens a dialog of saved places preceded by a "删除" entry; choosing
 * one, or typing a new one, writes it into the adapter through setTime. With the "model" extra
 * true the save button is hidden and taps are ignored. Save turns the whole list into JSON and
 * passes it to updateUserInfo.
 */
package pelravex.com.huanzhe.moudledoctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudledoctor.adapter.DocQuickAdapter;
import pelravex.com.huanzhe.moudledoctor.adapter.DocTimeAdapter;
import pelravex.com.huanzhe.moudledoctor.bean.DocQuick;
import pelravex.com.huanzhe.moudledoctor.bean.DocTime;

/**
 * 出诊时间设置
 */
public class DocTimeActivity extends MyBaseActivity implements DocTimeAdapter.DocTimeCallBack {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.btn_save)
    Button save;
    @BindView(R.id.listview)
    ListView listview;

    private DocTimeAdapter adapter;

    String username;

    boolean isback;

    /**
     * JSON list of DocTime from the intent; null or empty leaves the defaults in place.
     */
    String times;
    /**
     * When true the screen is view-only: save is hidden and choseItem returns at once.
     */
    boolean showmodel = false;

    List<DocTime> doctims = new ArrayList<>();

    DocQuickAdapter placeadapter = null;
    List<DocQuick> places = new ArrayList<>();


    public static void Launch(Activity activity, String time, boolean model) {
        Intent intent = new Intent(activity, DocTimeActivity.class);
        intent.putExtra("times", time);
        intent.putExtra("model", model);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctime);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Account id stamped on every row and used to filter saved places.
        username = NimUIKit.getAccount();
        dataBaseHelper = DataBaseHelper.getHelper(this);
        times = getIntent().getStringExtra("times");
        showmodel = getIntent().getBooleanExtra("model", false);

        LogUtil.e(TAG, "time=" + times);
        if (showmodel) {
            save.setVisibility(View.GONE);
        }

        // Rows must exist before the overlay below, because it copies into them rather than adding
        // rows.
        doctims = new ArrayList<>();
        buildData();

        if (!TextUtils.isEmpty(times)) {
            Gson gson = new Gson();
            // For each default row, every JSON entry with the same week copies all four fields, so
            // a later duplicate wins. Entries with a week outside 0 to 7 match nothing. Example:
            // an entry with week 2 and mor 1 sets row 2's mor to 1 and also replaces noon,
            // noonplace and morplace with whatever that entry holds.
            List<DocTime> recordtims = gson.fromJson(times, new TypeToken<List<DocTime>>() {
            }.getType());
            for (int i = 0; i < doctims.size(); i++) {
                for (int j = 0; j < recordtims.size(); j++) {
                    if (doctims.get(i).week == recordtims.get(j).week) {
                        doctims.get(i).noon = recordtims.get(j).noon;
                        doctims.get(i).noonplace = recordtims.get(j).noonplace;
                        doctims.get(i).mor = recordtims.get(j).mor;
                        doctims.get(i).morplace = recordtims.get(j).morplace;
                    }
                }
            }
        }

        adapter = new DocTimeAdapter(this, doctims, this);
        listview.setAdapter(adapter);
    }

    @OnClick(R.id.btn_save)
    void save() {
        Gson gson = new Gson();
        // All eight rows are serialised, including those still at their defaults.
        String time = gson.toJson(doctims);
        updateUserInfo(time);
    }

    private void buildData() {
        // Eight rows with week 0 through 7.
        for (int i = 0; i < 8; i++) {
            DocTime time = new DocTime();
            time.username = username;
            time.week = i;
            // Both slots start at 0.
            time.mor = 0;
            time.noon = 0;
            doctims.add(time);
        }
    }

    @Override
    public void choseItem(final boolean ismor, final int index) {
        if (showmodel)
            return;
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_place, null);

        final EditText input = (EditText) view.findViewById(R.id.ed_input_place);
        Button btn = (Button) view.findViewById(R.id.btn_ok);

        final ListView listView = (ListView) view.findViewById(R.id.listview);
        // fillUI also sets placeadapter, which the item listener below reads.
        fillUI(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("CHOSE", "place=" + ((DocQuick) placeadapter.getItem(position)).content);
                // Position 0 is the "删除" entry that fillUI inserts; its content is passed with
                // false, while every saved place is passed with true.
                if (position == 0) {
                    adapter.setTime(ismor, index, ((DocQuick) placeadapter.getItem(position)).content, false);
                } else
                    adapter.setTime(ismor, index, ((DocQuick) placeadapter.getItem(position)).content, true);
                dialog.dismiss();
            }
        });

        // Android requires the window feature to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String place = input.getText().toString().trim();
                // An empty entry shows a tip and leaves the dialog open.
                if (TextUtils.isEmpty(place)) {
                    showTip("请输入出诊地点");
                    return;
                }
                DocQuick quick = new DocQuick();
                quick.username = username;
                quick.content = place;
                // Type 1 matches fillUI's filter, so the new place appears when the list is
                // queried again.
                quick.type = 1;
                try {
                    dataBaseHelper.getDocQuickDao().create(quick);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Re-querying puts the new row into placeadapter before getEnd is read from it; if
                // the insert failed, the list is refreshed without it.
                fillUI(listView);
                adapter.setTime(ismor, index, placeadapter.getEnd(), true);
                dialog.dismiss();
            }
        });
    }

    private void fillUI(ListView listView) {
        try {
            // Only this account's places of type 1, in the order the database returns them.
            places = dataBaseHelper.getDocQuickDao().queryBuilder().where().eq("username", username).and()
                    .eq("type", 1).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        DocQuick q = new DocQuick();
        q.content = "删除";
        // Inserted at index 0, so real places start at position 1, which choseItem depends on.
        places.add(0, q);
        placeadapter = new DocQuickAdapter(this, places);
        listView.setAdapter(placeadapter);
    }


    private void updateUserInfo(final String time) {
    }

}
