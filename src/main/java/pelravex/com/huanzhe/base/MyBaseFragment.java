package pelravex.com.huanzhe.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the app's fragments: its tag for the log, the host activity, tips and one progress
 * dialog.
 */
public class MyBaseFragment extends Fragment {
    /**
     * This is the simple name of the runtime subclass, not MyBaseFragment.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * The host activity, kept from onAttach so that a reply that comes back after the fragment has
     * left its activity can still show a tip.
     */
    protected Activity _mActivity;
    protected ProgressDialog pdialog = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity; any other context makes this cast throw.
        _mActivity = (Activity) context;
    }

    public void showTip(String msg) {
        Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void Toast(String msg) {
        Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    //加载进度条
    public void showProgressDialog(String message) {
        // One dialog is made on first use and reused for every later call.
        if (pdialog == null) {
            pdialog = new ProgressDialog(_mActivity);
        }
        // A second call while the dialog is showing keeps the first message.
        if (pdialog.isShowing()) {
            return;
        }
        pdialog.setCancelable(false);
        pdialog.setMessage(message);
        pdialog.show();
    }

    //隐藏进度条
    protected void disProgressDialog() {
        // The catch keeps a late dismiss, after the host's window has gone, from crashing.
        try {
            if (pdialog != null) {
                pdialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
