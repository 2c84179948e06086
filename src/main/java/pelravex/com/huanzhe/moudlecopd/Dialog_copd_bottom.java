/*
 * Builds a dialog from dialog_copd_bottom with two text fields and an OK view, and reports the two
 * trimmed texts, joined by a space, to the caller's DialogListener. setDialogSize gives the window
 * full width, wrapped height and a y position equal to the display height. It also keeps the
 * keyboard hidden at first and resizes the window when the keyboard shows.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

public class Dialog_copd_bottom {


    /**
     * Replaced on each getDialog call, which sets the listener field before the OK handler can
     * run.
     */
    DialogListener listener;

    public interface DialogListener {
        void onClick(String info);
    }

    /**
     * Replaced on each call; OK dismisses whichever dialog this field holds at the moment of the
     * tap.
     */
    Dialog contentDialog;

    public Dialog getDialog(Context mContext, DialogListener listener) {
        this.listener = listener;

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_copd_bottom, null);
        TextView okView = (TextView) view.findViewById(R.id.tx_ok);
        final EditText edname = (EditText) view.findViewById(R.id.ed_name);
        final EditText edpre = (EditText) view.findViewById(R.id.ed_pre);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is notified.
                contentDialog.dismiss();
                if(listener!=null){
                    // The name field comes first, then the second field; for example, "abc" and
                    // "12" give "abc 12".
                    String s = edname.getEditableText().toString().trim()+" "+edpre.getEditableText().toString().trim();
                    if(!TextUtils.isEmpty(s))
                        listener.onClick(s);
                }
            }
        });
        contentDialog = new Dialog(mContext, R.style.Dialog_bot);
        contentDialog.setContentView(view);
        setDialogSize(contentDialog, mContext);
        return contentDialog;
    }


    private void setDialogSize(Dialog dialog, Context mContext) {

        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
              WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The window's current attributes are edited in place and then applied.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值

        p.x = 0;    //新位置X坐标
        // y is the display height in pixels, taken from the deprecated getHeight.
        p.y = wm.getDefaultDisplay().getHeight();    //新位置Y坐标
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;    //高度

        // Pushes the edited attributes to the dialog's window.
        dialog.onWindowAttributesChanged(p);    //设置生效

    }
}
