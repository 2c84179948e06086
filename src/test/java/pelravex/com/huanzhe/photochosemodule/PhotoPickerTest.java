/*
 * Tests picking photos for a sickness record. An in-memory media store provider, registered under
 * the media authority, serves three pictures in two albums. The tests go from the record's photo
 * grid through the album list, the photo grid and the preview screens and back. album opens an
 * album and returns its grid, and choose ticks a photo through a cell view built by the grid
 * adapter. PhotoHelper holds the chosen count across screens. The other tests check the choice
 * limit, a preview restored from saved state after its static list is cleared, and the
 * chosen-photo strip opening a preview.
 */
package pelravex.com.huanzhe.photochosemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.xyjtech.laoganbu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;
import pelravex.com.huanzhe.photochosemodule.demo.PhotoChoseActivity;
import pelravex.com.huanzhe.photochosemodule.demo.PhotoPreviewActivity;
import pelravex.com.huanzhe.photochosemodule.demo.PhotoPreviewChoseActivity;
import pelravex.com.huanzhe.photochosemodule.ui.Fragment_Chosed;
import pelravex.com.huanzhe.photochosemodule.ui.PreviewBaseActivity;
import pelravex.com.huanzhe.sickmodule.AddSickActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** The device's pictures as the system's media store serves them: one table of images. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * An in-memory SQLite database made in onCreate. A new provider starts empty, holding only
         * the rows that picture inserts.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id INTEGER,"
                    + " bucket_display_name TEXT, _size INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored: every query reads the one images table with the caller's
            // projection, arguments and order.
            return db.query("images", projection, selection == null ? null : "(" + selection + ")", args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned uri is the given one with the new row id appended.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as image/jpeg.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MediaStoreProvider media;

    private void picture(long id, String album, long bucket) {
        // The id also sets the size at 1000 bytes per id and the modification time. For example,
        // picture 3 is 3000 bytes, has the latest time, and sits at /sdcard/Screenshots/IMG_3.jpg.
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_data", "/sdcard/" + album + "/IMG_" + id + ".jpg");
        values.put("bucket_id", bucket);
        values.put("bucket_display_name", album);
        values.put("_size", 1000 * id);
        values.put("date_modified", id);
        media.insert(Uri.parse("content://media/external/images/media"), values);
    }

    @Before
    public void pictures() {
        // The provider is registered before any picture is inserted. There are two Camera pictures
        // in bucket 11 and one Screenshots picture in bucket 22.
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        picture(1, "Camera", 11);
        picture(2, "Camera", 11);
        picture(3, "Screenshots", 22);
    }

    private static PhotoChoseActivity openPicker(AddSickActivity add) {
        ((GridView) add.findViewById(R.id.photo_grid)).performItemClick(null, 0, 0);
        AppSupport.tap("图库");
        return (PhotoChoseActivity) AppSupport.next(add);
    }

    /** The photo grid of the album shown, once its pictures are loaded. */
    private static GridView album(PhotoChoseActivity picker, int row) {
        ListView albums = (ListView) picker.findViewById(R.id.listView);
        // The album list is used only once its adapter is set.
        until(() -> albums.getAdapter() != null);
        albums.performItemClick(null, row, 0);
        // Both the grid view's presence and its adapter are waited on before the grid is returned.
        until(() -> picker.findViewById(R.id.gridview) != null
                && ((GridView) picker.findViewById(R.id.gridview)).getAdapter() != null);
        return (GridView) picker.findViewById(R.id.gridview);
    }

    private static void choose(GridView grid, int index) {
        // The cell view is built from the adapter, and its selectImage button is clicked.
        grid.getAdapter().getView(index, null, grid).findViewById(R.id.selectImage).performClick();
    }

    @Test
    public void photosChosenInAnAlbumComeBackToTheRecord() {
        AppSupport.loggedInUser();
        ActivityController<AddSickActivity> record = Robolectric.buildActivity(AddSickActivity.class).setup();
        AddSickActivity add = record.get();
        PhotoChoseActivity picker = openPicker(add);
        // The record screen is paused and stopped while the picker is in front, and restarted at
        // the end of the test.
        record.pause().stop();
        ListView albums = (ListView) picker.findViewById(R.id.listView);
        until(() -> albums.getAdapter() != null);
        // Three pictures make two albums: Camera with two and Screenshots with one.
        assertEquals(2, albums.getAdapter().getCount());
        assertEquals("Camera (2)", text(albums.getAdapter().getView(0, null, albums), R.id.num));

        GridView grid = album(picker, 0);
        assertEquals("共2张照片", text(picker, R.id.title_text));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.lin_bottom).getVisibility());
        choose(grid, 0);
        choose(grid, 1);
        // Two photos chosen against a limit of 9 show as (2/9).
        assertEquals("（2/9）确定", text(picker, R.id.btn_ok));

        picker.findViewById(R.id.btn_preview).performClick();
        PhotoPreviewChoseActivity preview = (PhotoPreviewChoseActivity) AppSupport.next(picker);
        assertEquals("1/2", text(preview, R.id.title_text));
        // right_layout removes the current photo from the preview, leaving 1/1.
        preview.findViewById(R.id.right_layout).performClick();
        assertEquals("1/1", text(preview, R.id.title_text));
        preview.findViewById(R.id.preview_sure).performClick();
        assertTrue(preview.isFinishing());
        // Confirming the preview finishes both the preview and the picker.
        assertTrue(picker.isFinishing());

        record.restart().start().resume();
        assertEquals(2, ((GridView) add.findViewById(R.id.photo_grid)).getAdapter().getCount());
    }

    @Test
    public void noMorePhotosAreChosenThanTheLimit() {
        AddSickActivity add = Robolectric.buildActivity(AddSickActivity.class).setup().get();
        // Starts the picker directly with a limit of 1.
        PhotoHelper.startMuliPhotoChose(1, add, PhotoChoseActivity.class);
        PhotoChoseActivity picker = (PhotoChoseActivity) AppSupport.next(add);
        GridView grid = album(picker, 0);
        choose(grid, 0);
        choose(grid, 1);
        // Ticking a second photo over the limit is refused with the toast, and the button stays at
        // 1/1.
        assertEquals("最多选取1张图片！", ShadowToast.getTextOfLatestToast());
        assertEquals("（1/1）确定", text(picker, R.id.btn_ok));

        // A plain click on cell 1 opens the full preview at the second photo, shown as 2/2.
        grid.performItemClick(null, 1, 0);
        PhotoPreviewActivity preview = (PhotoPreviewActivity) AppSupport.next(picker);
        assertEquals("2/2", text(preview, R.id.title_text));
        preview.findViewById(R.id.right_layout).performClick();
        // With the limit already reached, right_layout on this photo leaves the chosen count at 1.
        assertEquals(1, PhotoHelper.getChosedNum());
        assertEquals("1 确定", text(preview, R.id.preview_sure));
    }

    @Test
    public void aPreviewComesBackInANewProcess() {
        AddSickActivity add = Robolectric.buildActivity(AddSickActivity.class).setup().get();
        PhotoHelper.startMuliPhotoChose(9, add, PhotoChoseActivity.class);
        PhotoChoseActivity picker = (PhotoChoseActivity) AppSupport.next(add);
        album(picker, 0).performItemClick(null, 1, 0);
        // The preview intent is kept so the activity can be built twice from it.
        Intent shown = shadowOf(picker).getNextStartedActivity();
        Bundle saved = new Bundle();
        // The first instance saves its state into saved.
        Robolectric.buildActivity(PhotoPreviewActivity.class, shown).setup().saveInstanceState(saved);
        // the new process never ran Luanch
        ReflectionHelpers.setStaticField(PreviewBaseActivity.class, "mShowList", null);
        // With mShowList cleared, the restored preview can get its photos and position only from
        // saved, and must still show 2/2.
        PhotoPreviewActivity restored = Robolectric.buildActivity(PhotoPreviewActivity.class, shown).setup(saved).get();
        assertEquals("2/2", text(restored, R.id.title_text));
    }

    @Test
    public void aChosenPhotoInTheStripOpensItsPreview() {
        // External storage is reported as mounted before the fragment is added.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment_Chosed strip = new Fragment_Chosed();
        // commitNow adds the strip at once, so its list view exists for the click below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, strip).commitNow();
        for (String path : new String[]{"/sdcard/Camera/IMG_1.jpg", "/sdcard/Camera/IMG_2.jpg"}) {
            PhotoInfo photo = new PhotoInfo();
            photo.path_absolute = path;
            photo.checked = true;
            // Photos go straight into the strip's list, each marked checked.
            strip.photos.add(photo);
        }
        ((AdapterView<?>) host.findViewById(R.id.hlist_in_demophoto)).performItemClick(null, 1, 1);
        PhotoPreviewChoseActivity preview = (PhotoPreviewChoseActivity) AppSupport.next(host);
        assertEquals("2/2", text(preview, R.id.title_text));
    }
}
