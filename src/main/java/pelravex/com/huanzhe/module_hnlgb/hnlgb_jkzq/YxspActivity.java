/*
 * Shows a hard-coded catalogue of eighteen doctor entries in a ListView and offers two ways to
 * drill into them. Tapping a row opens YxspListActivity with that row's type as the "type" extra.
 * Tapping one of six category labels rebuilds the shared mListnew with a fixed subset of the same
 * entries and sends it as a Serializable "mlist" extra to YxspfenleiActivity. ButterKnife binding
 * in onCreate must run before any bound view is used, because those fields stay null until then.
 */
package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.adapter.YxspAdapter;
import pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.bean.YxspBean;

//医学视频
public class YxspActivity extends MyBaseActivity {

    /**
     * Title bar whose left area closes the screen; its title text is set in onCreate.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_xueya)
    TextView tvXueya;
    @BindView(R.id.tv_gu)
    TextView tvGu;
    @BindView(R.id.tv_yan)
    TextView tvYan;
    @BindView(R.id.tv_tang)
    TextView tvTang;
    @BindView(R.id.tv_xinxueguan)
    TextView tvXinxueguan;
    @BindView(R.id.tv_jingshen)
    TextView tvJingshen;
    /**
     * Created once in onCreate over mList with the item_hnlgb_yxsp row layout.
     */
    YxspAdapter adapter;
    /**
     * Full catalogue, filled once in onCreate and never changed afterwards; its indices line up
     * with ListView positions, which onItemClick relies on.
     */
    List<YxspBean> mList = new ArrayList<>();
    /**
     * Scratch list reused by every category click; it is emptied at the start of each case so one
     * tap's entries never mix with another's.
     */
    List<YxspBean> mListnew = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yxsp);
        // Has to follow setContentView so the ids exist in the inflated layout; this call fills
        // the @BindView fields and wires the @OnClick handler.
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setTitle("医学视频");
        // Entries are added in order with the first argument running "0" to "17", so list position
        // i is the i-th entry added here; for example, the fourth row (i = 3) is the entry built
        // with "3".
        mList.add(new YxspBean("0", "http://media.example/attachment/doctor/touxiang/doctor_0.jpg", "教授", "周文静", "高血压研究室", "北京大学人民医院"));
        mList.add(new YxspBean("1", "http://media.example/attachment/doctor/touxiang/doctor_1.jpg", "副主任药师", "何立", "药学部", "中日友好医院"));
        mList.add(new YxspBean("2", "http://media.example/attachment/doctor/touxiang/doctor_2.jpg", "主任医师", "钱修远", "神经内科", "首都医科大学附属北京天坛医院"));
        mList.add(new YxspBean("3", "http://media.example/attachment/doctor/touxiang/doctor_3.jpg", "主任医师", "陈志刚", "内分泌科", "北京协和医院"));
        mList.add(new YxspBean("4", "http://media.example/attachment/doctor/touxiang/doctor_4.jpg", "主任医师", "刘春梅", "内分泌科", "中日友好医院"));
        mList.add(new YxspBean("5", "http://media.example/attachment/doctor/touxiang/doctor_5.jpg", "主任医师", "黄建国", "风湿免疫科", "中日友好医院"));
        mList.add(new YxspBean("6", "http://media.example/attachment/doctor//201711/29/u72uyTVxMQeno1XfiiTW.jpg", "主任医师", "郑凯", "医学科学研究与转化中心", "首都医科大学附属北京世纪坛医院"));
        mList.add(new YxspBean("7", "http://media.example/attachment/doctor/touxiang/doctor_7.jpg", "主任医师", "许芳", "眼科", "北京大学第三医院"));
        mList.add(new YxspBean("8", "http://media.example/attachment/doctor/touxiang/doctor_8.jpg", "主任医师", "马俊杰", "睡眠呼吸中心", "首都医科大学附属北京朝阳医院"));
        mList.add(new YxspBean("9", "http://media.example/attachment/doctor/touxiang/doctor_9.jpg", "主任医师", "罗玉兰", "骨科", "首都医科大学附属北京朝阳医院"));
        mList.add(new YxspBean("10", "http://media.example/attachment/doctor//201711/29/2TCRRe3Kjc61Jlk13OpE.jpg", "主任医师", "高伟成", "呼吸内科", "中日友好医院"));
        mList.add(new YxspBean("11", "http://media.example/attachment/doctor/touxiang/doctor_11.jpg", "主任医师", "宋雅琴", "老年医学部呼吸与危重症科", "北京大学第一医院"));
        mList.add(new YxspBean("12", "http://media.example/attachment/doctor/touxiang/doctor_12.jpg", "主任医师", "谢国庆", "血管外", "北京中医药大学东直门医院"));
        mList.add(new YxspBean("13", "http://media.example/attachment/doctor/touxiang/doctor_13.jpg", "主任医师", "韩振宇", "心血管内科", "中国医学科学院阜外医院"));
        mList.add(new YxspBean("14", "http://media.example/attachment/doctor/touxiang/doctor_14.jpg", "主任医师", "曹德胜", "消化内科", "上海交通大学医学院附属瑞金医院"));
        mList.add(new YxspBean("15", "http://media.example/attachment/doctor/touxiang/doctor_15.jpg", "主任医师", "彭子豪", "老年医学部呼吸与危重症科", "北京医院"));
        mList.add(new YxspBean("16", "http://media.example/attachment/doctor/touxiang/doctor_16.jpg", "主任医师", "蒋启航", "心血管内科", "中国医学科学院阜外医院"));
        mList.add(new YxspBean("17", "http://media.example/attachment/doctor/touxiang/doctor_17.jpg", "主任医师", "田思远", "血管外科", "北京大学人民医院"));

        // mContext comes from MyBaseActivity; the adapter renders mList in its current order.
        adapter = new YxspAdapter(mContext, mList, R.layout.item_hnlgb_yxsp);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(mContext, YxspListActivity.class);
                // No header views are added here, so the click position i indexes mList directly
                // and the entry's type field is forwarded unchanged.
                intent.putExtra("type", mList.get(i).type);
                startActivity(intent);
            }
        });
    }

    /**
     * A single handler serves all six labels; the switch on the clicked view's id chooses which
     * subset is sent.
     */
    @OnClick({R.id.tv_xueya, R.id.tv_gu, R.id.tv_yan, R.id.tv_tang, R.id.tv_xinxueguan, R.id.tv_jingshen})

    public void onViewClicked(View view) {
        // Ids other than the six case labels match no case and do nothing, but only these six are
        // bound to this method.
        switch (view.getId()) {
            case R.id.tv_xueya:
                // Clearing first matters because mListnew is a field shared by every case; without
                // it a second tap would also send the previous category's entries.
                mListnew.clear();
                mListnew.add(new YxspBean("0", "http://media.example/attachment/doctor/touxiang/doctor_0.jpg", "教授", "周文静", "高血压研究室", "北京大学人民医院"));
                mListnew.add(new YxspBean("2", "http://media.example/attachment/doctor/touxiang/doctor_2.jpg", "主任医师", "钱修远", "神经内科", "首都医科大学附属北京天坛医院"));
                // The cast selects the Serializable overload of putExtra, since there is none for
                // List; the elements are then serialized too, so YxspBean has to be serializable
                // for this to work. These are new bean objects, not the ones held in mList.
                startActivity(new Intent(mContext, YxspfenleiActivity.class).putExtra("mlist", (Serializable) mListnew));
                break;
            case R.id.tv_gu:
                mListnew.clear();
                mListnew.add(new YxspBean("5", "http://media.example/attachment/doctor/touxiang/doctor_5.jpg", "主任医师", "黄建国", "风湿免疫科", "中日友好医院"));
                mListnew.add(new YxspBean("9", "http://media.example/attachment/doctor/touxiang/doctor_9.jpg", "主任医师", "罗玉兰", "骨科", "首都医科大学附属北京朝阳医院"));
                startActivity(new Intent(mContext, YxspfenleiActivity.class).putExtra("mlist", (Serializable) mListnew));
                break;
            // Across the six cases, every catalogue entry except the one built with "14" appears
            // in exactly one category; this case carries four of them.
            case R.id.tv_yan:
                mListnew.clear();
                mListnew.add(new YxspBean("8", "http://media.example/attachment/doctor/touxiang/doctor_8.jpg", "主任医师", "马俊杰", "睡眠呼吸中心", "首都医科大学附属北京朝阳医院"));
                mListnew.add(new YxspBean("10", "http://media.example/attachment/doctor//201711/29/2TCRRe3Kjc61Jlk13OpE.jpg", "主任医师", "高伟成", "呼吸内科", "中日友好医院"));
                mListnew.add(new YxspBean("11", "http://media.example/attachment/doctor/touxiang/doctor_11.jpg", "主任医师", "宋雅琴", "老年医学部呼吸与危重症科", "北京大学第一医院"));
                mListnew.add(new YxspBean("15", "http://media.example/attachment/doctor/touxiang/doctor_15.jpg", "主任医师", "彭子豪", "老年医学部呼吸与危重症科", "北京医院"));
                startActivity(new Intent(mContext, YxspfenleiActivity.class).putExtra("mlist", (Serializable) mListnew));
                break;
            // Three entries here, built with "3", "4" and "6"; they match the corresponding mList
            // entries field for field.
            case R.id.tv_tang:
                mListnew.clear();
                mListnew.add(new YxspBean("3", "http://media.example/attachment/doctor/touxiang/doctor_3.jpg", "主任医师", "陈志刚", "内分泌科", "北京协和医院"));
                mListnew.add(new YxspBean("4", "http://media.example/attachment/doctor/touxiang/doctor_4.jpg", "主任医师", "刘春梅", "内分泌科", "中日友好医院"));
                mListnew.add(new YxspBean("6", "http://media.example/attachment/doctor//201711/29/u72uyTVxMQeno1XfiiTW.jpg", "主任医师", "郑凯", "医学科学研究与转化中心", "首都医科大学附属北京世纪坛医院"));
                startActivity(new Intent(mContext, YxspfenleiActivity.class).putExtra("mlist", (Serializable) mListnew));
                break;
            // The largest subset, five entries; the values are repeated literally rather than
            // taken from mList, so editing the catalogue in onCreate means editing these copies as
            // well.
            case R.id.tv_xinxueguan:
                mListnew.clear();
                mListnew.add(new YxspBean("1", "http://media.example/attachment/doctor/touxiang/doctor_1.jpg", "副主任药师", "何立", "药学部", "中日友好医院"));
                mListnew.add(new YxspBean("12", "http://media.example/attachment/doctor/touxiang/doctor_12.jpg", "主任医师", "谢国庆", "血管外", "北京中医药大学东直门医院"));
                mListnew.add(new YxspBean("13", "http://media.example/attachment/doctor/touxiang/doctor_13.jpg", "主任医师", "韩振宇", "心血管内科", "中国医学科学院阜外医院"));
                mListnew.add(new YxspBean("16", "http://media.example/attachment/doctor/touxiang/doctor_16.jpg", "主任医师", "蒋启航", "心血管内科", "中国医学科学院阜外医院"));
                mListnew.add(new YxspBean("17", "http://media.example/attachment/doctor/touxiang/doctor_17.jpg", "主任医师", "田思远", "血管外科", "北京大学人民医院"));
                startActivity(new Intent(mContext, YxspfenleiActivity.class).putExtra("mlist", (Serializable) mListnew));
                break;
            // A single-entry category still goes through the same clear, add and Serializable
            // extra steps as the larger ones.
            case R.id.tv_jingshen:
                mListnew.clear();
                mListnew.add(new YxspBean("7", "http://media.example/attachment/doctor/touxiang/doctor_7.jpg", "主任医师", "许芳", "眼科", "北京大学第三医院"));
                startActivity(new Intent(mContext, YxspfenleiActivity.class).putExtra("mlist", (Serializable) mListnew));
                break;
        }
    }
}
