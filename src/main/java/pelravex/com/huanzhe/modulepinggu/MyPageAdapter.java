/*
 * Feeds a pager with prebuilt pages, each pairing an image resource with a caption; all pages are
 * inflated once in the constructor, and the pager only attaches and detaches them.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

public class MyPageAdapter extends PagerAdapter {
    List<View> views = new ArrayList<>();
    List<Integer> imgs;
    List<String> tips;

    public MyPageAdapter(List<Integer> imgs, List<String> tips, Context context) {
        this.imgs = imgs;
        this.tips = tips;
        // imgs drives the count, so tips needs at least as many entries; a shorter tips list
        // throws once its index runs out, and an empty imgs gives no pages.
        for (int i = 0; i < this.imgs.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_page_view, null);
            ImageView img__ = (ImageView) view.findViewById(R.id.vp_img_);
            TextView text__ = (TextView) view.findViewById(R.id.vp_text_);
            img__.setImageResource(this.imgs.get(i));
            text__.setText(tips.get(i));
            views.add(view);
        }
    }


    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }
}
