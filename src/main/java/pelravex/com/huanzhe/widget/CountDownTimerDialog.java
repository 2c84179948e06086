/*
 * Shows a dialog with a time text and a cancel image, sized to 80% of the screen width. onCreate
 * inflates the layout, binds both views, routes cancel-image taps to the registered listener, then
 * sets the window width. setMessage writes straight to the text view, so it needs onCreate to have
 * run first.
 */
package pelravex.com.huanzhe.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

public class CountDownTimerDialog extends Dialog {

    TextView tv_time;
    ImageView iv_btcancel;
    private onNoOnclickListener noOnclickListener;
    private String messageStr;

    private Context context;

    public CountDownTimerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CountDownTimerDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.Dialog_center);
        this.context = context;
        // Window features must be requested before setContentView in onCreate, so this goes in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected CountDownTimerDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_countdowntimer);
        tv_time = (TextView) findViewById(R.id.btn_time);
        iv_btcancel = (ImageView) findViewById(R.id.btn_cancel);
        iv_btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a tap on the cancel image does nothing; the dialog
                // is not dismissed here.
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        setDialogSize(context, 0);

    }


    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }


    public void setMessage(String string) {
        messageStr = string;
        // A null message leaves the text view's current text as it is.
        if (messageStr != null) {
            tv_time.setText(messageStr);
        }

    }

    /**
     * 设置取消键的监听
     */
    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {

        this.noOnclickListener = onNoOnclickListener;
    }


    /**
     * 设置dialog大小：宽度为屏幕宽度的80%
     *
     * @param context
     * @param flag
     */
    private void setDialogSize(Context context, int flag) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = windowManager.getDefaultDisplay();
        // Both lp and p are the window's own attributes object, so the width set on p is the
        // change that lp carries.
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // For example, a 1080-pixel-wide display gives 1080 * 0.8 = 864 pixels, truncated by the
        // int cast.
        p.width = (int) (d.getWidth() * 0.8);
        // Passes the edited attributes on so the new width is applied to the window.
        onWindowAttributesChanged(lp);
    }


    /**
     * Callback for taps on the cancel image.
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }


}
