/*
 * Backs a four-column grid of chosen photos that runs in one of two modes. MODEL_SHOW lists
 * exactly the photos given; MODEL_CHOSE, the starting mode, appends one "add" tile after the
 * photos until the limit is reached. Every cell is forced square from the screen width, and images
 * load through UniversalImageLoadTool, with local paths prefixed by the file scheme. delete
 * removes from the caller's list and then redraws.
 */
package pelravex.com.huanzhe.photochosemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.MyApplication;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;
import pelravex.com.huanzhe.photochosemodule.util.RotateImageViewAware;
import pelravex.com.huanzhe.photochosemodule.util.UniversalImageLoadTool;
import pelravex.com.huanzhe.util.Densityutil;

public class GridChosedAdapter extends BaseAdapter {
	Context context;
	/**
	 * Holds the caller's list by reference, so delete also changes that list.
	 */
	private List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
	private LayoutInflater listContainer; // 视图容器
	/**
	 * A limit of 0 means no cap, so the add tile is always shown.
	 */
	private int limit;// 可添加数量
	public static final int MODEL_SHOW = 1;
	public static final int MODEL_CHOSE = 2;
	private int model = MODEL_CHOSE;

	public GridChosedAdapter(int limit, Context context, List<PhotoInfo> list) {
		this.photos = list;
		this.context = context;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文

		this.limit = limit;
		model = MODEL_CHOSE;
		// Screen width minus four 8dp gaps, split four ways; for example, if the gaps convert to
		// 96px on a 1080px screen, each cell is (1080-96)/4 = 246px.
		width = (MyApplication.screenwidth - Densityutil.dip2px(context, 8*4))/4;
	}

	/**
	 * With limit 9, nine photos give 9 cells and five photos give 6, the extra cell being the add
	 * tile. With limit 0 the count is always size+1.
	 */
	public int getCount() {
		if (model == MODEL_SHOW) {
			return photos == null ? 0 : photos.size();
		} else if (photos.size()>= limit&&limit!=0) {
			return photos.size();
		}else {
			return photos.size()+1;
		}
		
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	class ViewHolder {
		public ImageView image;
	}
	int width ;

	@Override
	public View getView(final int index, View view, final ViewGroup arg2) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.photo_grid_item_photochose,null);
			holder.image = (ImageView) view.findViewById(R.id.item_grida_bg);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		if (model == MODEL_SHOW) {
			String path = photos.get(index).path_absolute;// 图片存储地址
			if(!photos.get(index).net){
				path = "file:///"+path;
			}
			
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			params.width = width;
			params.height = width;
			holder.image.setLayoutParams(params);
			UniversalImageLoadTool.disPlay(path,new RotateImageViewAware(holder.image,path), R.drawable.nim_default_img);
		}else{
			// getCount adds at most one cell past the list, so any index at or beyond
			// photos.size() is the add tile.
			if(index >= photos.size()){//去添加页面
				ViewGroup.LayoutParams lp = holder.image.getLayoutParams(); 
				lp.width = width;
				lp.height = width;
				holder.image.setLayoutParams(lp);
				// The plus graphic goes in the background and the image is cleared, so a recycled
				// cell does not keep showing an old photo.
				view.setBackgroundResource(R.drawable.img_add);
				holder.image.setImageResource(R.color.transparent);
			}else{//展示图片
				String path = photos.get(index).path_absolute; // 图片存储地址
				if(!photos.get(index).net){
					path = "file:///"+path;
				}
				
				ViewGroup.LayoutParams lp = holder.image.getLayoutParams(); 
				lp.width = width;
				lp.height = width;
				holder.image.setLayoutParams(lp);
				// Clears the background because this recycled cell may previously have been the
				// add tile.
				view.setBackgroundResource(R.color.transparent);
				UniversalImageLoadTool.disPlay(path,new RotateImageViewAware(holder.image,path), R.drawable.nim_default_img);
			}
		}
		
		return view;
	}
	
	/**
	 * position must index an existing photo; once the list drops below the limit, getCount brings
	 * the add tile back.
	 */
	public void delete(int position){
		photos.remove(position);
		refresh();
	}
	
	public void refresh(){
		notifyDataSetChanged();
	}
}
