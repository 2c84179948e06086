/*
 * Base for full-screen photo previews paged by a HackyViewPager. Subclasses call initView with
 * their pager and manage the selection through the base_ methods. The current page and current
 * photo follow the pager, and each page change posts TYPE_PREVIEW_PAGE_CHANGE. Toggles add to or
 * remove from PhotoHelper's shared selection and update chosedsize. base_close posts
 * TYPE_PREVIEW_OK so the picker activity closes as well, then finishes.
 */
package pelravex.com.huanzhe.photochosemodule.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.photochosemodule.PhotoHelper;
import pelravex.com.huanzhe.photochosemodule.View.HackyViewPager;
import pelravex.com.huanzhe.photochosemodule.adapter.ImagePagerAdapter;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;
import pelravex.com.huanzhe.photochosemodule.event.PhotoEvent;

/**
 * Pages through mShowList, a static list that Luanch sets before starting the activity; an
 * activity recreated in a new process, where Luanch never ran, takes it from its saved state.
 */
public class PreviewBaseActivity  extends MyBaseActivity {
    /**
     * Intent key for the page to open at. onCreate falls back to 0.
     */
    public static final String BL_FIELD_START= "start98sd";
    private static final String BL_FIELD_LIST= "list";

    private ImagePagerAdapter adapter;

    /**
     * Static, so one list serves every instance, and each Luanch call replaces it.
     */
    protected static ArrayList<PhotoInfo> mShowList;
    protected int currentpage;
    protected int chosedsize;
    protected PhotoInfo currentphoto;

    protected HackyViewPager pager;


    /**
     * Must run after onCreate has set currentpage and mShowList. It needs a non-empty list,
     * because mShowList.get(currentpage) is called at the end.
     */
    public void initView(HackyViewPager pager){
        this.pager = pager;
        adapter = new ImagePagerAdapter(this, mShowList);
        this.pager.setAdapter(adapter);
        this.pager.setCurrentItem(currentpage);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                currentpage = i;
                currentphoto = mShowList.get(i);
                EventBus.getDefault().post(new PhotoEvent(PhotoEvent.TYPE_PREVIEW_PAGE_CHANGE));
            }
        });
        // Captured here and refreshed after each toggle.
        chosedsize= PhotoHelper.photos.size();
        currentphoto=mShowList.get(currentpage);
    }

    /**
     * Previews only the checked items, in list order, starting at the first. Items 0 to 4 with 1
     * and 3 checked give a two-page list. The result is a new list, so removing pages leaves the
     * caller's list alone.
     */
    public static void Luanch(Context context,ArrayList<PhotoInfo> list,Class<? extends PreviewBaseActivity> classname){
        Intent intent=new Intent(context,classname);
        intent.putExtra(BL_FIELD_START,0);
        mShowList = new ArrayList<PhotoInfo>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).checked) mShowList.add(list.get(i));
        }
        context.startActivity(intent);
    }
    public static void Luanch(Context context, int startPosition, ArrayList<PhotoInfo> list,Class<? extends PreviewBaseActivity> classname) {
        Intent intent=new Intent(context,classname);
        intent.putExtra(BL_FIELD_START,startPosition);
        // Shares the caller's list object itself, so base_cancelChose also removes entries from
        // that list.
        mShowList = list;
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentpage = getIntent().getIntExtra(BL_FIELD_START, 0);
        // An existing static list takes priority over the saved one.
        if (mShowList == null && savedInstanceState != null) {
            mShowList = savedInstanceState.getParcelableArrayList(BL_FIELD_LIST);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(BL_FIELD_LIST, mShowList);
    }

    protected boolean base_isCheckCurrent(){
        return currentphoto.checked;
    }

    protected void base_toggleChose() {
        if(currentphoto.checked) {
            currentphoto.checked = false;
            PhotoHelper.photos.remove(currentphoto);
            chosedsize = PhotoHelper.photos.size();
        } else {
            // The limit is checked only when adding. When it is reached, nothing changes and a
            // toast shows the limit.
            if(PhotoHelper.OverLimit()) {
                Toast.makeText(this,"最多选取"+PhotoHelper.chose_limit+"张图片！",Toast.LENGTH_SHORT).show();
                return;
            }
            currentphoto.checked = true;
            PhotoHelper.photos.add(currentphoto);
            chosedsize = PhotoHelper.photos.size();
        }
    }

    /**
     * Re-reads the photo at currentpage, then removes it from both the selection and the shown
     * list and refreshes the pager. Removing page 2 of 5 leaves 4 pages.
     */
    protected void base_cancelChose(){
        currentphoto=mShowList.get(currentpage);
        currentphoto.checked=false;
        PhotoHelper.photos.remove(currentphoto);
        mShowList.remove(currentpage);

        adapter.notifyDataSetChanged();
    }

    public int base_getChosedsize(){
        return chosedsize;
    }
    public int base_getCurrentpage() {
        // One-based for display, so page index 0 is returned as 1.
        return currentpage+1;
    }
    public int base_getSize(){
        return mShowList.size();
    }

    public void base_close(){
        EventBus.getDefault().post(new PhotoEvent(PhotoEvent.TYPE_PREVIEW_OK));
        finish();
    }
}
