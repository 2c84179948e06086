/*
 * Lists the device's image albums. Once the activity exists, it starts a cursor loader that
 * queries the media store grouped by bucket. Each row becomes an AlbumInfo, and the list is shown
 * in a ListView while the loading layout is hidden. Tapping an album asks the hosting
 * PhotoBaseActivity to open that bucket's photos. size() reports how many albums the last
 * non-empty load produced.
 */
package pelravex.com.huanzhe.photochosemodule.ui;

import android.database.Cursor;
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.xyjtech.laoganbu.R;

import java.util.ArrayList;

import pelravex.com.huanzhe.photochosemodule.adapter.AlbumAdapter;
import pelravex.com.huanzhe.photochosemodule.bean.AlbumInfo;

public class Fragment_Album extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private ListView listView;
    private LinearLayout loadingLay;

    /**
     * Loader id. onCreateLoader only builds a loader for this id and returns null for any other.
     */
    private int Albumloader = 10;
    

    /**
     * Album count from the last load that had rows. It stays 0 until then and is not reset when a
     * later load comes back empty.
     */
    int size=0;
    public int size(){return size;}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.photofrag_album, container, false);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) getView().findViewById(R.id.listView);
        loadingLay = (LinearLayout) getView().findViewById(R.id.loadingLay);
        // The loader is registered on the activity's loader manager, so it lives with the activity
        // rather than this fragment; the id must differ from the one Fragment_Photos uses (1). A
        // loader that already holds rows delivers them at once, so the list must be found first.
        getActivity().getSupportLoaderManager().initLoader(Albumloader, null, this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                AlbumInfo albumInfo = (AlbumInfo) adapterView.getItemAtPosition(i);
                // Nothing happens when the adapter gives no item for the position. The host must
                // be a PhotoBaseActivity, or the cast fails.
                if (albumInfo != null) {
                    ((PhotoBaseActivity) getActivity()).GoAldum(albumInfo.id, albumInfo.name);
                }
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The projection names count(1) as length, the number of images in each album, and
        // onLoadFinished reads that column by this name. DATA supplies one image path from the
        // group. Albums are ordered by display name, then by newest modified.
        if (id == Albumloader) {
            // the selection closes the WHERE clause early to group the images by album
            CursorLoader loader = new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                    "count(1) length",
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA}, "1=1) GROUP BY " + MediaStore.Images.Media.BUCKET_ID + " -- ("
                    , null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC," + MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            return loader;

        } else return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // An empty result leaves the loading layout visible and keeps the earlier adapter and
        // size.
        if (cursor.getCount() > 0) {
            ArrayList<AlbumInfo> data = new ArrayList<AlbumInfo>();
            // Rewinds to before the first row, because a loader can deliver the same cursor again
            // after it has already been moved.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                String fullpath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // The directory is the path up to the last slash, so /sdcard/DCIM/a.jpg gives
                // /sdcard/DCIM. A path with no slash, or with its only slash at index 0, is used
                // whole.
                int l = fullpath.lastIndexOf('/');
                String imgdir = l > 0 ? fullpath.substring(0, l) : fullpath;
                AlbumInfo dir = new AlbumInfo();
                dir.id = String.valueOf(id);
                dir.name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                dir.dir = imgdir;
                dir.imgpath = fullpath;
                dir.length = cursor.getInt(cursor.getColumnIndex("length"));
                Log.v("PhotoFolder", "dir id=" + dir.id);
                Log.v("PhotoFolder", "dir name=" + dir.name);
                Log.v("PhotoFolder", "dir size=" + dir.length);
                Log.v("PhotoFolder", "dir imgpath=" + dir.imgpath);
                Log.v("PhotoFolder", "dir dir=" + dir.dir);
                Log.v("PhotoFolder", "------------------------------------------------------------------------");

                data.add(dir);
            }
            size=data.size();
            // A new adapter is built on each load instead of updating the old one.
            AlbumAdapter albums = new AlbumAdapter(getActivity(), data);
            listView.setAdapter(albums);
            loadingLay.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter holds AlbumInfo objects copied from the rows, not the cursor, so nothing has to
     * be dropped here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }


}
