package pelravex.com.huanzhe.modulepinggu;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the measurement tests do on a screen: tap a shown text, pick from the app's list dialogs,
 * tap a history row's swipe button.
 */
public class Measure2Support {

    /** A tap, and the main looper run as after a real one (ButterKnife takes one tap at a time). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view showing this text under root; null where there is none. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the row of this text in the list dialog shown last (DialogShenghua) and confirms it. */
    public static void pick(String text, int listId, int sureId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, text) != null) {
                list.performItemClick(row, i, i);
            }
        }
        click(dialog.findViewById(sureId));
    }

    /** Taps the swipe menu button of this text on the history list's row. */
    public static void swipeButton(ListView list, int position, String text) {
        click(withText(list.getAdapter().getView(position, null, list), text));
    }
}
