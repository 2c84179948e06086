/*
 * Buttons are found through watch, which addView calls for every child added, inflated ones
 * included, and which walks nested ViewGroups. Buttons added to an inner layout after that layout
 * is already in the group are not seen. mCheckedId holds the one checked id, and setCheckedId
 * alone changes it: it unchecks the old button, checks the new one by id, then tells the listener.
 */
package pelravex.com.huanzhe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit at any depth (in rows of LinearLayouts): checking one
 * unchecks the one checked before, and the listener hears the checked button's id (-1 when
 * cleared).
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private int mCheckedId = -1;
    /**
     * This flag is true while setCheckedId makes its own setChecked calls; without it, each call
     * would re-enter setCheckedId through mChildListener.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == mCheckedId) {
                // Unchecking a button that is not the current choice changes nothing.
                setCheckedId(-1);
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        watch(child);
    }

    /** Takes in each RadioButton under child; a checked one becomes the group's choice. */
    private void watch(View child) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            if (button.getId() == View.NO_ID) {
                // setChecked later finds buttons through findViewById, so a button without an id
                // is given a generated one.
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                // Example: buttons A then B both start checked; A becomes the choice, then B
                // replaces it and A is unchecked, so only B stays checked.
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    /** Checks the button of that id (-1 clears the choice). */
    public void check(int id) {
        // Re-checking the current id is skipped, but -1 always passes on; setCheckedId tells the
        // listener only if the id actually changes.
        if (id != -1 && id == mCheckedId) {
            return;
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        int old = mCheckedId;
        mCheckedId = id;
        mProtectFromCheckedChange = true;
        if (old != -1 && old != id) {
            setChecked(old, false);
        }
        if (id != -1) {
            setChecked(id, true);
        }
        mProtectFromCheckedChange = false;
        // The listener is called after the flag is reset, so it may itself call check.
        if (mOnCheckedChangeListener != null && old != id) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setChecked(int id, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are found; an id that names
        // no RadioButton still becomes mCheckedId but checks nothing.
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }
}
