package pelravex.com.huanzhe.modulepinggu;

import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.withText;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the measurement tests do on a screen: pick from the app's list dialogs, tap a history
 * row's swipe button.
 */
public class Measure2Support {

    /** Picks the row of this text in the list dialog shown last (DialogShenghua) and confirms it. */
    public static void pick(String text, int listId, int sureId) {
        // Only the dialog shown last is searched, so any dialog opened after the list dialog would
        // be searched instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(listId);
        // Every row carrying the text is clicked, not only the first; with no match nothing is
        // clicked and the dialog is still confirmed.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, whose text is then searched.
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, text) != null) {
                list.performItemClick(row, i, i);
            }
        }
        click(dialog.findViewById(sureId));
    }

    /** Taps the swipe menu button of this text on the history list's row. */
    public static void swipeButton(ListView list, int position, String text) {
        // The row is built anew from the adapter, not taken from the list's on-screen children.
        click(withText(list.getAdapter().getView(position, null, list), text));
    }
}
