/*
 * Renders team members from a list of FamilyDocTeamMember.DataBean as rows with avatar, name,
 * title, organisation, department and a leader badge. The list is held by reference, so when the
 * owning activity changes it and calls notifyDataSetChanged, the new rows show without a new
 * adapter. Row views are recycled through a ViewHolder stored in each view's tag.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.module_familydoc.bean.FamilyDocTeamMember;

public class FamilyDocTeamMemberAdapter extends BaseAdapter {

    private Context mContext;
    private List<FamilyDocTeamMember.DataBean> mList;

    public FamilyDocTeamMemberAdapter(Context mContext, List<FamilyDocTeamMember.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_familydoc_team_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only a teamLeader value of exactly "1" shows the badge. The else branch must reset it to
        // GONE, because a recycled row may still show the badge from an earlier leader.
        if (TextUtils.equals(mList.get(position).teamLeader, "1")) {
            holder.tx_isleader.setVisibility(View.VISIBLE);
        } else {
            holder.tx_isleader.setVisibility(View.GONE);
        }

        holder.tx_name.setText(mList.get(position).name);
        //加载头像
        MyUserInfoCache.getInstance().setUserAvatarTemp(mContext, mList.get(position).avatar, holder.avatar);
        holder.tx_title.setText(mList.get(position).title);
        // A null or empty country leaves orgName alone; otherwise the country is appended in 【】
        // brackets. For example, orgName "City Hospital" with country "East" gives "City
        // Hospital【East】".
        if (TextUtils.isEmpty(mList.get(position).country)) {
            holder.tx_doc_org.setText(mList.get(position).orgName);
        } else {
            holder.tx_doc_org.setText(mList.get(position).orgName + "【" + mList.get(position).country + "】");
        }
        // Every field is set on each call, because a recycled row still holds the previous
        // member's text.
        holder.tx_department.setText(mList.get(position).department);

        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.avatar)
        RoundedImageView avatar;
        @BindView(R.id.tx_doc_org)
        TextView tx_doc_org;
        @BindView(R.id.tx_department)
        TextView tx_department;
        @BindView(R.id.name)
        TextView tx_name;
        @BindView(R.id.title)
        TextView tx_title;
        @BindView(R.id.tx_isleader)
        TextView tx_isleader;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
