/*
 * Chooses photos in a single-column list, with the same count rules as the grid version but a mode
 * that can be set through the constructor. Each row prefers the thumbnail path, falls back to the
 * absolute path, and loads through ImageLoader with default options. In choose mode the trailing
 * row shows the add image, and rows for local photos get a delete button that removes the photo
 * from the caller's list and redraws.
 */
package pelravex.com.huanzhe.photochosemodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;

public class ListChosedAdapter extends BaseAdapter {
	Context context;
	private List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
	private LayoutInflater listContainer; // 视图容器
	private int limit;// 可添加数量
	public static final int MODEL_SHOW = 1;
	public static final int MODEL_CHOSE = 2;
	private int model = MODEL_CHOSE;

	/**
	 * Holds the caller's list by reference, so delete also changes it.
	 */
	public ListChosedAdapter(int model, int limit, Context context, List<PhotoInfo> list) {
		this.photos = list;
		this.context = context;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.limit = limit;
		this.model = model;
	}

	/**
	 * This form leaves the mode at MODEL_CHOSE.
	 */
	public ListChosedAdapter(int limit, Context context, List<PhotoInfo> list) {
		this.photos = list;
		this.context = context;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.limit = limit;
	}

	/**
	 * In choose mode with limit 3: two photos give 3 rows (one add row), three give 3, and limit 0
	 * always adds the add row.
	 */
	public int getCount() {
		if (model == MODEL_SHOW) {
			return photos == null ? 0 : photos.size();
		} else if (photos.size() >= limit && limit != 0) {
			return photos.size();
		} else {
			return photos.size() + 1;
		}
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	class ViewHolder {
		public ImageView bg;
		public ImageView image;
		public Button bt;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup arg2) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = listContainer.inflate(R.layout.photo_list_item_photo, null);
			holder.bg = (ImageView) view.findViewById(R.id.item_grida_bg);
			holder.image = (ImageView) view.findViewById(R.id.item_grida_image);
			holder.bt = (Button) view.findViewById(R.id.item_grida_bt);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		if (model == MODEL_SHOW) {
			String path;

			// TextUtils.isEmpty treats null and "" alike, so either falls back to the full image
			// path.
			if (TextUtils.isEmpty(photos.get(position).path_thumbnail)) {
				path = photos.get(position).path_absolute;// 图片存储地址
			} else {
				path = photos.get(position).path_thumbnail;
			}

			if (!photos.get(position).net) {
				path = "file:///" + path;
			}
			// The button is hidden explicitly because a recycled row may have had it visible in
			// choose mode.
			holder.image.setVisibility(View.VISIBLE);
			holder.bt.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(path, holder.image);
		} else {
			// getCount adds at most one row past the list, so this is the add row.
			if (position >= photos.size()) {// 去添加页面
				holder.image.setImageResource(R.drawable.img_add);
				holder.bt.setVisibility(View.GONE);
			} else {// 展示图片

				String path;
				if (TextUtils.isEmpty(photos.get(position).path_thumbnail)) {
					path = photos.get(position).path_absolute;
				} else {
					path = photos.get(position).path_thumbnail;
				}

				if (!photos.get(position).net) {
					path = "file:///" + path;
				}
				ImageLoader.getInstance().displayImage(path, holder.image);
				holder.bt.setVisibility(View.VISIBLE);
				// A new listener is bound on each call, so a recycled button deletes the row it
				// currently shows rather than the one it was first created for.
				holder.bt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Only local photos are removed; for a network photo the click does
						// nothing.
						if (!photos.get(position).net) {// 删除本地图片
							delete(position);
						}
					}

				});
			}
		}
		return view;
	}

	/**
	 * position must index an existing photo; the add row can reappear once the count drops below
	 * the limit.
	 */
	public void delete(int position) {
		photos.remove(position);
		refresh();
	}

	public void refresh() {
		notifyDataSetChanged();
	}
}
