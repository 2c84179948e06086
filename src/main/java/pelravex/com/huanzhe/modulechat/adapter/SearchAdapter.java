/*
 * Lists mixed search results in a single row layout: doctors with avatar and name, and hospitals
 * or departments with only a name line. Which part of the row is shown depends on which id field
 * the entry carries. getView reuses row views through a holder kept in the view's tag. For doctor
 * entries it loads the avatar through the shared user-info cache. The adapter keeps the caller's
 * list by reference, and getCount reads its size on each call.
 */
package pelravex.com.huanzhe.modulechat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.response.res_search;

public class SearchAdapter extends BaseAdapter {
	private List<res_search.all> list;
	private Context mcontext;

	public SearchAdapter(Context context, List<res_search.all> list) {
		mcontext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null and getItemId always returns 0, so callers must take entries
		// from their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_search_person, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The checks run in a fixed order: doctor id first, then hospital id, then department. An
		// entry that has both a doctor id and a hospital id is shown as a doctor.
		if (!TextUtils.isEmpty(list.get(position).doctorId)) {
			holder.yiyuan_keshi.setVisibility(View.GONE);
			holder.avatar_container.setVisibility(View.VISIBLE);
			holder.nickname.setText(list.get(position).username);
			MyUserInfoCache.getInstance().setUserAvatarTemp(mcontext, list.get(position).image,
				holder.avatar);
		} else if (!TextUtils.isEmpty(list.get(position).getHospitalId())) {
			holder.avatar_container.setVisibility(View.GONE);
			holder.yiyuan_keshi.setVisibility(View.VISIBLE);
			holder.keshi.setText(list.get(position).getHospitalName());
		} else if (!TextUtils.isEmpty(String.valueOf(list.get(position).getDeptId()))) {
			holder.avatar_container.setVisibility(View.GONE);
			holder.yiyuan_keshi.setVisibility(View.VISIBLE);
			holder.keshi.setText(list.get(position).getDeptName());
		}

		return convertView;
	}

	class Holder {
		@BindView(R.id.avatar)
		ImageView avatar;
		@BindView(R.id.keshi)
		TextView keshi;
		@BindView(R.id.name)
		TextView nickname;
		@BindView(R.id.avatar_container)
		LinearLayout avatar_container;
		@BindView(R.id.yiyuan_keshi)
		LinearLayout yiyuan_keshi;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
