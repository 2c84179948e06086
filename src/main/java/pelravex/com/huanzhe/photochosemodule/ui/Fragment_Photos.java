/*
 * Shows one album's images in a grid and lets the user toggle them into PhotoHelper's shared
 * selection. newInstance stores the bucket id and name as arguments, and onActivityCreated
 * restarts loader 1 with them. onCreateLoader queries that bucket, and onLoadFinished builds
 * PhotoInfo items, posts TYPE_LOAD_OK with the count and installs a PhotoAdapter. Toggle taps come
 * back through ItemClick, which posts TYPE_CHOSED_CHANGE. A plain grid tap opens the preview at
 * that position, and Preview opens the selection preview over the checked items.
 */
package pelravex.com.huanzhe.photochosemodule.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import pelravex.com.huanzhe.photochosemodule.PhotoHelper;
import pelravex.com.huanzhe.photochosemodule.adapter.PhotoAdapter;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;
import pelravex.com.huanzhe.photochosemodule.demo.PhotoPreviewActivity;
import pelravex.com.huanzhe.photochosemodule.demo.PhotoPreviewChoseActivity;
import pelravex.com.huanzhe.photochosemodule.event.PhotoEvent;

public class Fragment_Photos extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,PhotoAdapter.ItemClickCallBack{

    /**
     * Argument keys for the bucket id and the bucket name. Only the id is read back, in
     * onCreateLoader.
     */
    public static String BL_FIELD_1 = "3423SDFDS";
    public static String BL_FILED_2 = "SDFUIOSDF";


    private GridView gridView;

    private PhotoAdapter photoAdapter;
    /**
     * Items from the last load that had rows. It is null until such a load arrives, and both the
     * grid click handler and Preview pass it on.
     */
    ArrayList<PhotoInfo> list;


    public static Fragment_Photos newInstance(String bucketid, String buckename) {
        Fragment_Photos fragment = new Fragment_Photos();
        Bundle bundle = new Bundle();
        bundle.putString(BL_FIELD_1, bucketid);
        bundle.putString(BL_FILED_2, buckename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume so listeners refresh their selection count. The grid is redrawn
        // because the preview screens change the photos' checked flags.
        EventBus.getDefault().post(new PhotoEvent(PhotoEvent.TYPE_CHOSED_CHANGE));
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.photofrag_photo, container, false);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridView = (GridView) getView().findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                PhotoPreviewActivity.Luanch(getActivity(), i, list,PhotoPreviewActivity.class);
            }
        });
        Bundle bundle = getArguments();
        // restartLoader drops any earlier loader with id 1 on the activity's manager. Opening
        // another album therefore queries its own bucket instead of reusing the previous album's
        // rows.
        getActivity().getSupportLoaderManager().restartLoader(1, bundle, this);
    }

    private static final String[] THUMBNAIL_STORE_IMAGE = {
            MediaStore.Images.Thumbnails._ID,
            MediaStore.Images.Thumbnails.DATA
    };

    /**
     * Looks up the thumbnail row for an image id and returns its content URI, for example the
     * thumbnails URI with /57 appended for row 57. It returns null when there is no thumbnail row,
     * and the cursor is closed on both paths.
     */
    private String getThumbnail(String Image_Id) {
        Cursor thumbcursor = getActivity().getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                THUMBNAIL_STORE_IMAGE,
                MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                new String[]{Image_Id}, null);
        if (thumbcursor.getCount() > 0) {
            Log.v("", "i am >0");

            thumbcursor.moveToFirst();
            Uri thumburi = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Integer.toString(thumbcursor.getInt(0))).build();
            String uri = thumburi.toString();

            thumbcursor.close();
            Log.v("", "uri = " + uri);
            return uri;
        }
        Log.v("", "count = 0");

        thumbcursor.close();
        return null;
    }

    public void Preview(){
        PhotoPreviewChoseActivity.Luanch(getActivity(), list, PhotoPreviewChoseActivity.class);
    }

    @Override
    public void ItemClick(int index,View v) {

        // A checked photo is unchecked and removed from the shared selection. An unchecked photo
        // is added unless the limit is already reached. In that case a toast shows the limit, and
        // nothing changes or is posted.
        PhotoInfo photo = (PhotoInfo) photoAdapter.getItem(index);

        if (photo == null) return;
        if (photo.checked) {
            photo.checked=false;
            PhotoHelper.photos.remove(photo);
        } else {
            if(PhotoHelper.OverLimit()){
                Toast.makeText(getActivity(),"最多选取"+PhotoHelper.chose_limit+"张图片！",Toast.LENGTH_SHORT).show();
                return;
            }
            photo.checked = true;
            PhotoHelper.photos.add(photo);
        }
        EventBus.getDefault().post(new PhotoEvent(PhotoEvent.TYPE_CHOSED_CHANGE));
        // Only the tapped cell is redrawn, rather than notifying the whole grid.
        photoAdapter.refreshView(index,v,photo.checked);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Without a bucket id the selection is null, so every external image is listed. Otherwise
        // the id is placed into the clause as BUCKET_ID=<id>. Rows come newest modified first.
        if (id == 1) {
            String albumid = bundle.getString(BL_FIELD_1);
            CursorLoader loader = new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.SIZE},
                    albumid != null ? MediaStore.Images.Media.BUCKET_ID + "=" + albumid : null,
                    null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            return loader;
        } else return null;

    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // An empty album posts nothing and keeps any earlier adapter.
        if (cursor.getCount() > 0) {
            list = new ArrayList<PhotoInfo>();
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String fullpath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String image_id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                long size=cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

                PhotoInfo photo = new PhotoInfo();
                photo.path_absolute = fullpath;
                photo.image_id = image_id;
                photo.size=size;
                list.add(photo);
            }
            // Posted before the new adapter is set, with NUM holding the number of photos loaded.
            EventBus.getDefault().post(new PhotoEvent(PhotoEvent.TYPE_LOAD_OK,list.size()));
            photoAdapter = new PhotoAdapter(getActivity(),list,this);
            gridView.setAdapter(photoAdapter);

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }
}
