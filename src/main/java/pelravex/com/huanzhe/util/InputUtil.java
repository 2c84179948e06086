package pelravex.com.huanzhe.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard and the number fields of the hand-input screens.
 */
public class InputUtil {

    /** Hides the soft keyboard of the activity's focused view, if it shows. */
    public static void hideinpput(Activity activity) {
        // With nothing focused, the decor view's token still names the window.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Lets the field take a number of at most intLength digits before the point and decimalLength
     * digits after it; a change that goes past either is refused.
     */
    public static void limitEdit(Context context, EditText editText, final int intLength, final int decimalLength) {
        // Replaces any filters the field had, a max length included.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The check runs on the text as it would be after the change, so pasting and
                // deleting in the middle are judged too.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length()).toString();
                // Empty text and a bare point match. With 3 and 2, '', '.', '12.' and '123.45'
                // pass; '1234' and '1.234' do not.
                if (!result.matches("\\d{0," + intLength + "}(\\.\\d{0," + decimalLength + "})?")) {
                    // Returning the replaced span keeps the old text, which undoes the change.
                    return dest.subSequence(dstart, dend);
                }
                return null;
            }
        }});
    }
}
