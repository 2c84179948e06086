/*
 * Renders one list row per album, showing the album's name followed by its picture count in grey,
 * plus a thumbnail loaded from the album's local image path. Rows are recycled through a
 * ViewHolder kept in the view's tag, and getView reads the inflater and item list from
 * MyBaseAdapter.
 */
package pelravex.com.huanzhe.photochosemodule.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.photochosemodule.bean.AlbumInfo;
import pelravex.com.huanzhe.photochosemodule.util.RotateImageViewAware;
import pelravex.com.huanzhe.photochosemodule.util.UniversalImageLoadTool;

public class AlbumAdapter extends MyBaseAdapter<AlbumInfo> 
{
	/**
	 * Kept as a field but reassigned on every getView call, so it only refers to the row currently
	 * being bound.
	 */
	private ViewHolder holder;
 
	public AlbumAdapter(Context context,List<AlbumInfo> list) {
		super(context, list);
	}
	

	@Override
	public View getView(int index, View view, ViewGroup arg2) {		
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.photo_item_album, null);
			holder.image = (ImageView) view.findViewById(R.id.imageView);  //相簿缩略图
			// This view is looked up with an id from another R class and is not written during
			// binding; both name and count go into num.
			holder.text = (TextView) view.findViewById(com.tom.album.R.id.info); 
			holder.num = (TextView) view.findViewById(R.id.num);           //相簿图片数目
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		
		AlbumInfo item = mList.get(index);
		
		// For name "Camera" and length 12 this renders "Camera (12)", with "(12)" in grey.
		holder.num.setText(Html.fromHtml(item.name + " <font color=\"#999999\">(" + item.length + ")</font>"));
		// imgpath is a filesystem path, so the file scheme prefix makes it a URI for the image
		// loader, while the wrapper gets the raw path.
		String file = "file:///"+item.imgpath;
		UniversalImageLoadTool.disPlay(file, new RotateImageViewAware(holder.image,item.imgpath), R.drawable.nim_default_img);
		
		return view;
	}
	
	public class ViewHolder {
		public ImageView image;
		public TextView num;
		public TextView text;
	}

}
