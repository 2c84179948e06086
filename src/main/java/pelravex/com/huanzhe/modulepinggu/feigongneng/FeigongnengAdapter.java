/*
 * Shows a list of lung-function measurement records as expandable rows, one Measurerecord per
 * position. getView reuses a row view and its Holder through the view tag. It fills name and sex
 * from a cached user record, and height, age, date and the PEF, FEV1 and FVC values from the
 * record. It then grades each percentage into a coloured label through the three set...ResultColor
 * methods. The map field keeps each position's open (0) or collapsed (1) state; tapping the title
 * row flips that entry and redraws the whole list.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.modeldb.Measurerecord;

public class FeigongnengAdapter extends MyBaseAdapter<Measurerecord> {
    /**
     * Per-position expand state: 0 shows the detail block with the up arrow, and any other value
     * hides it with the down arrow. Keys exist only for positions present when a constructor ran,
     * and getView unboxes the looked-up value, so a position with no entry cannot be drawn.
     */
    Map<Integer,Integer> map=new HashMap<>();
    /**
     * Shown in every row; stays null with the two-argument constructor, in which case tv_name is
     * never set and a reused row keeps whatever name it showed before.
     */
    MyUserInfo user;
    /**
     * This constructor leaves user empty and seeds every position with 0 so all rows start
     * expanded.
     */
    public FeigongnengAdapter(Context context, List<Measurerecord> list) {
        super(context, list);
        if (list != null) {
            for (int i=0;i<list.size();i++){
                map.put(i,0);
            }
        }
    }
    /**
     * Looks up the display user by account from the shared cache once. Unlike the other
     * constructor, this one reads list.size() without a null check, so it needs a non-null list.
     */
    public FeigongnengAdapter(Context context, List<Measurerecord> list,String account) {
        super(context, list);
        user= MyUserInfoCache.getInstance().getUserInfo(account);
        for (int i=0;i<list.size();i++){
            map.put(i,0);
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //当前项的布局对象
       Holder holder=null;
        // Reuse path: a recycled row carries its Holder in the view tag, so the view lookups
        // happen only when a row is first inflated.
        if(convertView==null) {
            // Inflated with no parent, so the root layout params from the row layout file are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_feigongneng_his, null);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (Holder) convertView.getTag();
        }
        if (user!=null) {
            holder.tv_name.setText(user.name);
        }
        if (mList != null&&!TextUtils.isEmpty(mList.get(position).high)) {
            holder.tv_high.setText(mList.get(position).high+"CM");
        } else {
            holder.tv_high.setText("尚未完善");
        }
        // The sex label lands in tv_weight: "1" shows 女 (female), any other non-empty value shows
        // 男 (male), and a missing user or empty sex shows 尚未完善 (not filled in).
        if (user!=null&&!TextUtils.isEmpty(user.sex)){

            holder.tv_weight.setText(user.sex.equals("1")?"女":"男");
        }else {
            holder.tv_weight.setText("尚未完善");
        }
        if (mList != null&&!TextUtils.isEmpty(mList.get(position).age)) {
            holder.tv_age.setText(mList.get(position).age+"岁");
        } else {
            holder.tv_age.setText("尚未完善");
        }

        // Both checks read the same map entry, so the arrow direction and the content visibility
        // always agree.
        if (map.get(position)==0){
            holder.iv_arrow.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.icon_up1));
        }else {
            holder.iv_arrow.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.icon_down1));
        }
        if (map.get(position)==0){
            holder.item_feigongneng_his_content.setVisibility(View.VISIBLE);
        }else {
            holder.item_feigongneng_his_content.setVisibility(View.GONE);
        }
        // Unlike height and age above, these lines index mList with no null check, so a non-null
        // list is expected here.
        holder.tv_time.setText(mList.get(position).date);
        holder.tv_pef_num.setText(mList.get(position).PEF);
        // The stored ratio is scaled to a whole percent: a pefper of 0.756 becomes 75.6, rounds to
        // 76 and displays as 76%, and the same rounded number drives the grade.
        holder.tv_pef_percent.setText(Math.round(mList.get(position).pefper*100)+"%");
        setPefResultColor(holder,Math.round(mList.get(position).pefper*100));
        holder.tv_fev1_num.setText(mList.get(position).FEV1);
        holder.tv_fev1_percent.setText(Math.round(mList.get(position).fevper*100)+"%");
        setFev1ResultColor(holder,Math.round(mList.get(position).fevper*100));
        holder.tv_fvc_num.setText(mList.get(position).FVC);
        holder.tv_fvc_percent.setText(Math.round(mList.get(position).fvcper*100)+"%");
        // The FVC grade takes both the FVC percent and the FEV1 percent, because below 70 the FEV1
        // value chooses the FVC label.
        setFvcResultColor(holder,Math.round(mList.get(position).fvcper*100),Math.round(mList.get(position).fevper*100));
        holder.rl_feigongneng_title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so other handling of that
                // gesture still runs.
                return false;
            }
        });
        holder.rl_feigongneng_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this listener was set; the listener is
                // replaced on every getView, so a reused row toggles the position it last
                // displayed.
                if (map.get(position)==0){
                    map.put(position,1);
                }else {
                    map.put(position,0);
                }
                // Redraws every row so getView re-reads the flipped entry and updates the arrow
                // and content block together.
                notifyDataSetChanged();

            }
        });
        return convertView;
    }
    /**
     * Grades the PEF percent: 80 and above gives 正常 (normal), 60 to 79 gives 警告 (warning), and
     * below 60 gives 危险 (danger). For example, 76 falls in the warning band and uses colour
     * feigongneng_3.
     */
    private void setPefResultColor(Holder convertView,float percent){
        if (percent>=80) {
            convertView.tv_pef_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_1));
            convertView.tv_pef_result.setText("正常");
        } else if (percent >= 60 && percent < 80) {
            convertView.tv_pef_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_3));
            convertView.tv_pef_result.setText("警告");
        } else if (percent < 60) {
            convertView.tv_pef_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_5));
            convertView.tv_pef_result.setText("危险");
        }
    }
    /**
     * Grades the FEV1 percent in four bands: 80 and above normal, 50 to 79 mild obstruction, 30 to
     * 49 moderate, and below 30 severe, with colours feigongneng_1, _3, _4 and _5 in that order.
     */
    public void setFev1ResultColor(Holder convertView,float percent) {
        if (percent >=80) {
            convertView.tv_fev1_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_1));
            convertView.tv_fev1_result.setText("正常");
        } else if (percent >= 50 && percent < 80) {
            convertView.tv_fev1_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_3));
            convertView.tv_fev1_result.setText("轻度阻塞");
        } else if (percent >= 30 && percent < 50) {
            convertView.tv_fev1_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_4));
            convertView.tv_fev1_result.setText("中度阻塞");
        } else if (percent < 30) {
            convertView.tv_fev1_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_5));
            convertView.tv_fev1_result.setText("重度阻塞");
        }

    }

    /**
     * The FVC percent alone decides normal at 70 and above. Below 70, the FEV1 percent picks the
     * COPD grade: 80 and up mild, 50 to 79 moderate, 30 to 49 severe, and below 30 very severe.
     * For example, fvc 65 with fev1 55 gives 慢阻肺中度 (moderate).
     */
    public void setFvcResultColor(Holder convertView,float fvc, float fev1) {
        if (fvc>=70){ //FVC值在70%以上
            convertView.tv_fvc_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_1));
            convertView.tv_fvc_result.setText("正常");
        } else if (fvc<70&&fev1>=80){
            convertView.tv_fvc_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_2));
            convertView.tv_fvc_result.setText("慢阻肺轻度");
        }else if (fvc < 70 && fev1 < 80&&fev1>=50){
            convertView.tv_fvc_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_3));
            convertView.tv_fvc_result.setText("慢阻肺中度");
        }else if (fvc < 70 && fev1 <50&&fev1>=30){
            convertView.tv_fvc_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_4));
            convertView.tv_fvc_result.setText("慢阻肺重度");
        }else if (fvc<70&&fev1<30){
            convertView.tv_fvc_result.setTextColor(mcontext.getResources().getColor(R.color.feigongneng_5));
            convertView.tv_fvc_result.setText("慢阻肺极重度");
        }
}

    /**
     * Row view holder; its fields are not private because the companion binding class assigns them
     * directly.
     */
    class Holder{
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_high)
        TextView tv_high;
        @BindView(R.id.tv_weight)
        TextView tv_weight;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.tv_pef_num)
        TextView tv_pef_num;
        @BindView(R.id.tv_pef_percent)
        TextView tv_pef_percent;
        @BindView(R.id.tv_pef_result)
        TextView tv_pef_result;
        @BindView(R.id.tv_fev1_num)
        TextView tv_fev1_num;
        @BindView(R.id.tv_fev1_percent)
        TextView tv_fev1_percent;
        @BindView(R.id.tv_fev1_result)
        TextView tv_fev1_result;
        @BindView(R.id.tv_fvc_num)
        TextView tv_fvc_num;
        @BindView(R.id.tv_fvc_percent)
        TextView tv_fvc_percent;
        @BindView(R.id.tv_fvc_result)
        TextView tv_fvc_result;
        @BindView(R.id.rl_feigongneng_title)
        RelativeLayout rl_feigongneng_title;
        @BindView(R.id.item_feigongneng_his_content)
        LinearLayout item_feigongneng_his_content;


        public Holder(View convertView) {
            // Fills every annotated field from the row view through
            // FeigongnengAdapter$Holder_ViewBinding.
            ButterKnife.bind(this,convertView);
        }

    }

}
