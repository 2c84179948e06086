/*
 * The setters only store values in fields. onCreate inflates dialog_my, and initData copies the
 * stored values onto the views, so values must be set before the dialog is first shown. Values
 * left unset keep the layout's own text and colour, and both visibilities default to VISIBLE. The
 * yes button only calls the listener, so closing the dialog after yes is the listener's job; no
 * always dismisses.
 */
package pelravex.com.huanzhe.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

/**
 * A titled message with a yes and a no (closing) button split by a line; the caller sets the
 * texts, the yes colour, which parts show and the yes action before showing it.
 */
public class MyDialog extends Dialog {

    private Button yes;
    private Button no;
    private TextView titleTv;
    private TextView messageTv;
    private View fenge;

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private int yesColor;
    private int noVisibility = View.VISIBLE;
    private int fengeVisibility = View.VISIBLE;

    private onYesOnclickListener yesOnclickListener;

    public MyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // A window feature must be requested before content is set, so this is done here, ahead of
        // the setContentView in onCreate; it drops the window's own title bar, since the layout
        // has its own title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        fenge = findViewById(R.id.view_fenge);
        // initData must run after the lookups above, because it writes into those views.
        initData();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        // A colour of 0 counts as unset, so a fully transparent colour cannot be chosen and leaves
        // the layout's colour in place.
        if (yesColor != 0) {
            yes.setTextColor(yesColor);
        }
        no.setVisibility(noVisibility);
        fenge.setVisibility(fengeVisibility);
    }

    /**
     * This overloads Dialog's setTitle(CharSequence) and only fills the layout's title view.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public void setYesColor(int color) {
        yesColor = color;
    }

    public void setNoVisibility(int visibility) {
        noVisibility = visibility;
    }

    public void setFengeVisibility(int visibility) {
        fengeVisibility = visibility;
    }

    /**
     * A null str keeps the earlier yes text, while the listener is always replaced; a null
     * listener makes yes do nothing.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
