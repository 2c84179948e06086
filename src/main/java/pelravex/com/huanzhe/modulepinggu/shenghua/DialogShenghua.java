/*
 * Builds and shows a dialog that lists TestData items in a ListView backed by
 * EatMedicationAdapter. Tapping a row marks it as the single selection in the adapter. The confirm
 * button reports true with the chosen item, and the cancel button reports false with null. Both
 * buttons then dismiss the dialog. Before showing, the window is sized to full width, and its
 * height is capped at 250dp once there are more than five items. Each call replaces the stored
 * dialog and adapter.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.util.Densityutil;

public class DialogShenghua{
    Dialog contentDialog;
    EatMedicationAdapter adapter;
    DialogListener listener;
    public  interface  DialogListener{
        void onClick(boolean issure,TestData way);
    }
    /**
     * ways must be non-null, since its size is read for sizing and the adapter reads it directly;
     * the click handlers use the final listener parameter rather than the field.
     */
    public void getDialog(Context context, final DialogListener listener, final List<TestData> ways){
        this.listener = listener;
        //初始化布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(
                R.layout.dialog_shenghua, null);
//        对话框样式
       contentDialog = new Dialog(context,R.style.Dialog_bot);
        contentDialog.setContentView(view);
        ListView listView = (ListView) view.findViewById(R.id.sort_listview);
        adapter = new EatMedicationAdapter(context,ways);
        listView.setAdapter(adapter);
        LinearLayout sort_check_sure = (LinearLayout) view.findViewById(R.id.sort_check_sure);
        LinearLayout sort_check_cancle = (LinearLayout) view.findViewById(R.id.sort_check_cancle);
        sort_check_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // If no row was tapped, getChosed returns null, so the listener can receive
                    // true together with a null item.
                    listener.onClick(true, adapter.getChosed());
                contentDialog.dismiss();
            }
        });

        sort_check_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(false,null);
                contentDialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes straight into ways; select stores it and redraws the rows so only this
                // row shows the check image.
                adapter.select(i);
            }
        });
        // Sizing is applied before show so the dialog first appears with the computed width and
        // height.
        setDialogSize(contentDialog,context,ways.size());
        contentDialog.show();
    }

    /**
     * Example: with 6 items the height is 250dp converted to pixels by Densityutil; with 5 or
     * fewer, the height wraps the content.
     */
    private void setDialogSize(Dialog contentDialog,Context context,int size) {
        /*获取Dialog的窗口对象，再获取窗口参数*/
        WindowManager windowManager =  (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Window dialogWindow = contentDialog.getWindow();
        WindowManager.LayoutParams dialogWindowAttr = dialogWindow.getAttributes();
        dialogWindowAttr.x =0;/*X小于0左移，大于0右移*/
        // The offset equals the full display height in pixels, a large downward shift by the rule
        // in the comment above.
        dialogWindowAttr.y = windowManager.getDefaultDisplay().getHeight();/*Y小于0上移，大于0下移*/
        dialogWindowAttr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if(size>5){
            dialogWindowAttr.height =  Densityutil.dip2px(context,250);
        }else{
            dialogWindowAttr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Hands the edited attribute object back so the window applies the new position and size.
        contentDialog.onWindowAttributesChanged(dialogWindowAttr);
    }
}
