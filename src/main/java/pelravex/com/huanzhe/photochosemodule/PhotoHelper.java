package pelravex.com.huanzhe.photochosemodule;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;

/**
 * The picker's shared state: the photos chosen so far (the picker and its previews add and remove
 * them here), how many may be chosen (0: no limit), and the screen width that sizes the grid.
 * A screen starts the picker with startMuliPhotoChose and takes the chosen photos back with
 * copyPhotos when it is shown again.
 */
public class PhotoHelper {
    /**
     * Static and shared: there is only one choice at a time for the whole app.
     */
    public static ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
    /**
     * 0 means no limit.
     */
    public static int chose_limit = 0;
    /** Keep the photos chosen in one album when another album is opened. */
    public static boolean repeat = false;
    public static int screenwidth;

    /** Opens the picker (a PhotoBaseActivity) for up to limit photos, none chosen yet. */
    public static void startMuliPhotoChose(int limit, Activity activity, Class<? extends Activity> picker) {
        chose_limit = limit;
        // Emptied so every picking session starts with nothing chosen.
        photos.clear();
        activity.startActivity(new Intent(activity, picker));
    }

    public static int getChosedNum() {
        return photos.size();
    }

    /** True once as many photos are chosen as the limit allows. */
    public static boolean OverLimit() {
        // With a limit of 3, true from 3 photos on. A limit of 0 is never reached.
        return chose_limit != 0 && photos.size() >= chose_limit;
    }

    /** Hands the chosen photos to the screen's list (each once) and empties the choice. */
    public static void copyPhotos(List<PhotoInfo> to) {
        for (PhotoInfo photo : photos) {
            // Photos the screen already holds are skipped.
            if (!to.contains(photo)) {
                to.add(photo);
            }
        }
        // Emptied after the copy, so a second call adds nothing.
        photos.clear();
    }
}
