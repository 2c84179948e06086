/*
 * Shows local photos in a three-per-row grid, each with a selection marker. Selection lives in the
 * static PhotoHelper.photos collection: each bind sets item.checked and the marker from membership
 * in it. A tap on the marker passes the index and row view to ItemClickCallBack; the caller
 * updates the selection and can call refreshView with that view to switch the marker without
 * rebinding.
 */
package pelravex.com.huanzhe.photochosemodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.photochosemodule.PhotoHelper;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;
import pelravex.com.huanzhe.photochosemodule.util.RotateImageViewAware;
import pelravex.com.huanzhe.photochosemodule.util.UniversalImageLoadTool;

public class PhotoAdapter  extends MyBaseAdapter<PhotoInfo>
{
	private GViewHolder viewHolder;
	/**
	 * Computed once per adapter as a third of the screen width, e.g. 1080px gives 360px square
	 * cells.
	 */
	int width = PhotoHelper.screenwidth /3;
	private ItemClickCallBack callback;
	
	public PhotoAdapter(Context context,List<PhotoInfo> list,ItemClickCallBack callback) {
		super(context, list);
		this.callback = callback;
	}
	
	@Override
	public View getView(final int index, View view, ViewGroup arg2) {
		
		
		if (view == null) {
			viewHolder = new GViewHolder();
			view = mInflater.inflate(R.layout.photo_item_photo, null);
			viewHolder.image = (ImageView) view.findViewById(R.id.imageView); //图片
			viewHolder.selectImage = (ImageView) view.findViewById(R.id.selectImage); //选中判断
			view.setTag(viewHolder);
		}
		else 
		{
			viewHolder = (GViewHolder) view.getTag();
		}
		 
		final PhotoInfo item = mList.get(index);
		// Final copy of the row so the listener can hand it to the callback for refreshView.
		final View forchange = view;
		viewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callback.ItemClick(index,forchange); 	
			}
		});
		
		// Membership is checked with PhotoInfo.equals, and checked is rewritten on every bind so
		// it mirrors the shared selection.
		if(PhotoHelper.photos.contains(item)){
			item.checked = true;
			viewHolder.selectImage.setImageResource(R.drawable.photo_selected);
		}else{
			item.checked = false;
			viewHolder.selectImage.setImageResource(R.drawable.photo_normal);
		}
		
		{
			ViewGroup.LayoutParams lp = viewHolder.image.getLayoutParams();  //设置宽高
			lp.width = width;
			lp.height = width;
			viewHolder.image.setLayoutParams(lp);
		}
		// Every photo here is treated as a local file, with the file scheme added only for the
		// loader.
		String path = item.path_absolute;
		String file = "file:///";
		UniversalImageLoadTool.disPlay(file + path, new RotateImageViewAware(viewHolder.image,path), R.drawable.nim_default_img);
		return view;
	}
	
	public class GViewHolder {
		public ImageView image;
		public ImageView selectImage;
	}
	
	public interface ItemClickCallBack
	{
		void ItemClick(int index, View v);
	}
	/**
	 * v must be a row produced by getView, since its tag is cast to GViewHolder.
	 */
	public void refreshView(int index, View v,boolean select)
	{ 
		GViewHolder vHold = (GViewHolder)v.getTag();
		if(select){
			vHold.selectImage.setImageResource(R.drawable.photo_selected);
		}else{
			vHold.selectImage.setImageResource(R.drawable.photo_normal);
		}
	}
}
