/*
 * Shows a dialog with an HTML message and yes/no actions, sized to three quarters of the screen
 * width. The message, button labels and listeners are stored in fields, and onCreate copies the
 * text into the views once, so callers must set them before the dialog is first shown. Listeners
 * are looked up at click time, so they can be replaced at any point. A click does not close the
 * dialog; the listener has to call dismiss itself.
 */
package pelravex.com.huanzhe.modulepinggu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

public class BottomDialog extends Dialog {

    private TextView tv_content;
    private TextView tv_no;
    private TextView tv_yes;
    private LinearLayout ll_yes;
    private LinearLayout ll_no;
    private Context context;

    private String messageStr;
    private String noStr;
    private String yesStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    /**
     * This constructor keeps the default dialog theme; the two-argument form uses Dialog_center.
     */
    public BottomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The theme argument is not used. requestWindowFeature must run before any content view is
     * set, which is why it is called here rather than in onCreate.
     */
    public BottomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.Dialog_center);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Lets callers choose whether back or outside taps cancel the dialog and which listener is
     * told.
     */
    protected BottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lookups must follow setContentView; initData and initEvent then rely on these five views
        // being non-null.
        setContentView(R.layout.dialog_bottom);
        tv_content = (TextView) findViewById(R.id.dialog_bottom_content);
        tv_yes = (TextView) findViewById(R.id.dialog_bottom_tv_yes);
        tv_no = (TextView) findViewById(R.id.dialog_bottom_tv_no);
        ll_yes = (LinearLayout) findViewById(R.id.dialog_bottom_yes);
        ll_no = (LinearLayout) findViewById(R.id.dialog_bottom_no);

        initData();
        initEvent();
        setDialogSize(context, 0);
    }

    /**
     * A null label keeps the previous or layout default text, while the listener is always
     * replaced, so null clears it.
     */
    public void setNoOnclickListener(String noStr, onNoOnclickListener onNoOnclickListener) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String yesStr, onYesOnclickListener onYesOnclickListener) {
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }


    /**
     * Each click handler checks for null, so a button without a listener does nothing when tapped.
     */
    private void initEvent() {
        ll_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        ll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initData() {
        if (messageStr != null) {
            // The message is parsed as HTML, so tags are rendered and a plain string with angle
            // brackets may not show literally.
            tv_content.setText(Html.fromHtml(messageStr));
        }
        if (yesStr != null) {
            tv_yes.setText(yesStr);
        }
        if (noStr != null) {
            tv_no.setText(noStr);
        }
    }


    public void setMessage(String message) {
        messageStr = message;
    }

    /**
     * 设置dialog宽度为屏幕宽度的0.75
     *
     * @param activity
     * @param gravity
     */
    private void setDialogSize(Context activity, int gravity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Example: a 1080 px wide display gives a dialog width of 810 px. The height keeps
        // whatever the theme and layout give it.
        p.width = (int) (d.getWidth() *0.75); //宽度为屏幕0.75
        // Reapplying the attributes pushes the new width to the window; without this the change
        // may not take effect.
        onWindowAttributesChanged(lp);
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
