/*
 * Shows people found by a search, reusing the chat history row layout with name, avatar and doctor
 * label. Rows are recycled through a holder kept in the view's tag. Both the avatar and the doctor
 * label are filled through the shared user-info cache from the entry's image value.
 */
package pelravex.com.huanzhe.modulechat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.response.res_serarch_personbean;

public class SearchPersonAdapter extends MyBaseAdapter<res_serarch_personbean.ResultBean> {
	public SearchPersonAdapter(Context mcontext, List<res_serarch_personbean.ResultBean> mList) {
		super(mcontext, mList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ease_row_chat_history, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// The reused layout has an unread badge. It is hidden on every row, recycled ones
		// included, so it never shows here.
		holder.tip.setVisibility(View.GONE);
		holder.nickname.setText(mList.get(position).getUsername());
		MyUserInfoCache.getInstance().setUserAvatarTemp(mcontext, mList.get(position).getImage(), holder.avatar);
		// The doctor label is set from the entry's image value, not from a separate field. This
		// call is static and takes no context, unlike the avatar call above.
		MyUserInfoCache.setUserDoctorTemp(mList.get(position).getImage(), holder.isdoc);
		return convertView;
	}

	class Holder {
		@BindView(R.id.name)
		TextView nickname;

		@BindView(R.id.unread_msg_number)
		TextView tip;

		@BindView(R.id.tx_isdoc)
		TextView isdoc;

		@BindView(R.id.avatar)
		ImageView avatar;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
