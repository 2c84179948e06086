/*
 * Hosts the photo picker as a two-level portrait screen. The album list comes first; tapping an
 * album adds a photo grid over it and hides the list. perpage records the level, 0 for albums and
 * 1 for the grid. Back returns from the grid to the albums, or finishes at the album level. A
 * TYPE_PREVIEW_OK event finishes the activity and keeps the selection held in PhotoHelper.
 */
package pelravex.com.huanzhe.photochosemodule.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tom.album.R;

import de.greenrobot.event.EventBus;

import pelravex.com.huanzhe.photochosemodule.PhotoHelper;
import pelravex.com.huanzhe.photochosemodule.event.PhotoEvent;

public class PhotoBaseActivity extends AppCompatActivity{

    private Fragment_Album fragment_albumalbum;
    private Fragment_Photos fragment_photos;

    private FragmentManager manager;


    /**
     * Album count from the last album load. It is zero before the list has loaded.
     */
    protected int getAlbumNum(){
        return fragment_albumalbum.size();
    }

    /**
     * Title to show: the album name while a grid is open, and this default otherwise.
     */
    protected String title = "相册";
    protected int perpage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //获取屏幕宽度
        PhotoHelper.screenwidth = this.getWindowManager().getDefaultDisplay().getWidth();

        manager = getSupportFragmentManager();
        fragment_albumalbum = new Fragment_Album();
        FragmentTransaction transaction=manager.beginTransaction();
        transaction.add(R.id.content,fragment_albumalbum);
        // The album fragment is itself on the back stack as the first entry. popBackStack(0, 0) in
        // BackAldum keeps that entry and pops only the ones above it.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Acts only on TYPE_PREVIEW_OK, which finishes without clearing the selection.
     */
    protected void onEvent(PhotoEvent event){
        if(event.EventType==PhotoEvent.TYPE_PREVIEW_OK){
            Gofinish(false);
        }
    }

    protected void Preview() {
        if (fragment_photos != null) {
            fragment_photos.Preview();
        }
    }

    protected void GoAldum(String id, String name) {
        title = name;
        // Unless PhotoHelper.repeat is set, entering an album starts a fresh selection.
        if (!PhotoHelper.repeat) PhotoHelper.photos.clear();

        FragmentTransaction transaction=manager.beginTransaction();
        fragment_photos = Fragment_Photos.newInstance(id, name);

        // The album list is hidden in its own commit, outside the back stack. Popping the stack
        // does not undo the hide, so BackAldum shows the list again itself.
        manager.beginTransaction().hide(fragment_albumalbum).commit();
        FragmentTransaction transaction1=manager.beginTransaction();
        transaction1.add(R.id.content,fragment_photos);
        transaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction1.addToBackStack(null);
        transaction1.commit();

        // Set to 1 rather than incremented, so an open album always means the grid level.
        perpage = 1;
        EventBus.getDefault().post(new PhotoEvent(PhotoEvent.TYPE_PAGE_CHANGE));
    }

    protected void BackAldum() {
        perpage=perpage-1;
        title = "相册";

        manager.beginTransaction().show(fragment_albumalbum).commit();
        manager.popBackStack(0,0);
        EventBus.getDefault().post(new PhotoEvent(PhotoEvent.TYPE_PAGE_CHANGE));
    }


    protected void Gofinish(boolean cancel) {
        //如果是取消操作，就清空所有已经选择了的数据
        if (cancel) PhotoHelper.photos.clear();
        finish();
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the system's default back handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void goBack() {
        // At level 0 the activity finishes and keeps the selection. At level 1 it returns to the
        // albums. Any other value does nothing.
        if (perpage == 0) Gofinish(false);
        if (perpage == 1) {
            BackAldum();
            return;
        }

    }



    /**
     * Configures the shared Universal Image Loader singleton. It uses one placeholder drawable for
     * loading, empty and failed images, and caches in memory and on disk. It decodes RGB_565
     * bitmaps and runs three threads. The disk cache is 40 MB with MD5 file names, and the newest
     * requests run first. Connect and read timeouts are 5 s and 30 s.
     */
    private void initImageLoader() {
        StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.xyjtech.laoganbu.R.drawable.nim_default_img)
                .showImageForEmptyUri(com.xyjtech.laoganbu.R.drawable.nim_default_img)
                .showImageOnFail(com.xyjtech.laoganbu.R.drawable.nim_default_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(40 * 1024 * 1024) // 40 M
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())  // 将保存的时候的URI名称用MD5 加密
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(this, 5000, 30000))
                .build();
        ImageLoader.getInstance().init(config);
    }


}
