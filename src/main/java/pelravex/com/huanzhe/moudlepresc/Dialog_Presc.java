/*
 * Builds a dialog from the dialog_presc layout whose list is backed by a PrescAdapter created with
 * no data, and returns it without showing it. getDialog inflates the layout, sets it as the dialog
 * content and attaches the adapter. When the adapter reports more than three rows, it also calls
 * setDialogSize to fix the window height. The caller must call show() itself.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.util.Densityutil;

public class Dialog_Presc {
    /**
     * Holds the most recent dialog; each getDialog call replaces it.
     */
    Dialog  contentDialog;

    public Dialog getDialog(Context myApp){
        LayoutInflater factory = LayoutInflater.from(myApp);
        View view1 =  factory.inflate(R.layout.dialog_presc,null);
        contentDialog = new Dialog(myApp,R.style.Dialog);
        contentDialog.setContentView(view1);
        ListView   prescList = (ListView) view1.findViewById(R.id.list);
        PrescAdapter  adapter = new PrescAdapter(myApp,null);
        prescList.setAdapter(adapter);
        // The height is fixed only above three rows; otherwise the window keeps the size given by
        // the Dialog style and layout.
        if (adapter.getCount()>3){
            setDialogSize(contentDialog,myApp);
        }
        return contentDialog;
    }
    /**
     * Sets the window to a fixed 350dp height and leaves its width as WRAP_CONTENT;
     * Densityutil.dip2px converts the dp value to pixels for this context's screen.
     */
    private void setDialogSize(Dialog dialog,Context context){
        WindowManager windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int heigh = Densityutil.dip2px(context,350);
        Window dialogWindow=dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, heigh);
    }
}
