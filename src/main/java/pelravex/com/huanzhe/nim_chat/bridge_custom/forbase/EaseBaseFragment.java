/*
 * A base fragment. Once the activity is created, it runs two steps that subclasses provide, in a
 * fixed order: initView, then setUpView. It also offers a way to close the soft keyboard.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.forbase;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the contact list: once the view exists, initView looks up the views and setUpView fills
 * them.
 */
public abstract class EaseBaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before setUpView, so setUpView can use whatever initView has prepared.
        initView();
        setUpView();
    }

    protected abstract void initView();

    protected abstract void setUpView();

    protected void hideSoftKeyboard() {
        // Nothing is hidden when the fragment is detached or when no view has focus, because the
        // window token comes from the focused view.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
