/*
 * Supplies full-screen pages for a ViewPager, one per PhotoInfo. instantiateItem inflates a page,
 * builds a file URI for local photos or uses the path unchanged for network ones, and loads the
 * image through the ImageLoader singleton, with a spinner following start, progress, failure and
 * completion. The inflated page root is itself the key object, matched in isViewFromObject and
 * removed in destroyItem. notifyDataSetChanged and getItemPosition together force existing pages
 * to be rebuilt after a data change, and no pager state is saved or restored.
 */
package pelravex.com.huanzhe.photochosemodule.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;

import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;

public class ImagePagerAdapter extends PagerAdapter {
	/**
	 * Shared with the caller by reference; changes to the list take effect once
	 * notifyDataSetChanged is called.
	 */
	ArrayList<PhotoInfo> infos;
	Context context;
	DisplayImageOptions options;
	private LayoutInflater inflater;
	boolean refresh;
	boolean onlyChosed;//只显示选中的
	/**
	 * Number of getItemPosition calls still to be answered with POSITION_NONE after the last
	 * notifyDataSetChanged.
	 */
	private int mChildCount = 0;

	public ImagePagerAdapter(Context context, ArrayList<PhotoInfo> infos) {
		this.infos = infos;
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		// Caches downloads on disk, scales to the view exactly, decodes as RGB_565 (2 bytes per
		// pixel instead of 4 for ARGB_8888), honours EXIF orientation and fades each image in over
		// 300 ms.
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.photo_item_pager_photoview, view, false);
		final ImageView imageView = (ImageView) imageLayout.findViewById(com.tom.album.R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(com.tom.album.R.id.loading);

		String path;
		if (!infos.get(position).net) {
			path = "file:///" + infos.get(position).path_absolute;
		} else {
			path = infos.get(position).path_absolute;
		}
		LogUtil.e("Here will appler", "url = " + path);

		ImageLoader.getInstance().displayImage(path, imageView, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				spinner.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				String message = null;
				switch (failReason.getType()) {
				case IO_ERROR:
					message = "Input/Output error";
					break;
				case DECODING_ERROR:
					message = "Image can't be decoded";
					break;
				case NETWORK_DENIED:
					message = "Downloads are denied";
					break;
				case OUT_OF_MEMORY:
					message = "Out Of Memory error";
					break;
				case UNKNOWN:
					message = "Unknown error";
					break;
				}
				// Shows the message for the failure type as a short toast, then hides the spinner.
				Toast.makeText(ImagePagerAdapter.this.context, message, Toast.LENGTH_SHORT).show();

				spinner.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				spinner.setVisibility(View.GONE);
			}
		}, new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				// Converts bytes loaded into a percentage, e.g. 300 of 1200 gives 25.
				spinner.setProgress(Math.round(100.0f * current / total));
			}
		});

		// The page root is both added to the container and returned as the key, which lets
		// destroyItem and isViewFromObject use it directly.
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
    
    @Override
    public void notifyDataSetChanged()
    {
    	// Snapshot the page count before the superclass asks getItemPosition about each existing
    	// page.
    	mChildCount = getCount();
    	super.notifyDataSetChanged();
    }
   
    @Override
    public int getItemPosition(Object object)
    {
    	// With 5 photos, the first 5 calls after a notify return POSITION_NONE, so the pager
    	// destroys and recreates those pages; later calls fall back to the default answer.
    	if ( mChildCount > 0) {
    		mChildCount --;
    		return POSITION_NONE;
    	}
    	return super .getItemPosition(object);
    } 
    
    /**
     * Call after changing the shared list, for example after a removal, so that every visible page
     * is rebuilt at its new position.
     */
    public void refreshRemove(){ 
    	refresh = true;
    	notifyDataSetChanged();
    }
    
}
