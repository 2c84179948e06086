/*
 * Shows a bottom dialog listing two fixed blood-pressure devices and reports which one is picked.
 * getDialog builds the list and pre-marks the selected index unless it is -1. On a tap it marks
 * the row, stores the index as a string under EntryXueya.key in MyPreferenceManager, closes the
 * dialog and then passes the same index to the listener. listener and adapter are instance fields
 * set by each call, so a second call replaces the first dialog's references.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.util.Densityutil;

public class Dialog_Shebei {
    Dialog contentDialog;

    public void getDialog(Context context, int selected, final DialogListener dialogListener) {
        listener = dialogListener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shebei_bottom, null);
        contentDialog = new Dialog(context, R.style.Dialog_bot);
        contentDialog.setContentView(view);
        List<ShebeiAdapter.Shebei> list = new ArrayList<>();

        ShebeiAdapter.Shebei shebei1 = new ShebeiAdapter.Shebei();

        shebei1.icon = R.mipmap.img1;
        shebei1.name = "智能血压计（便携式）";
        list.add(shebei1);
        ShebeiAdapter.Shebei shebei = new ShebeiAdapter.Shebei();
        shebei.icon = R.mipmap.img2;
        shebei.name = "鱼跃血压计";
        list.add(shebei);
        ListView listView = (ListView) view.findViewById(R.id.list);
        adapter = new ShebeiAdapter(context, list);
        listView.setAdapter(adapter);
        // -1 means no earlier choice; any other value goes to chose unchecked, so it should be 0
        // or 1 for the two entries built above.
        if (selected != -1) {
            adapter.chose(selected);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                adapter.chose(position);

                // Saved before the callback runs, so the listener already finds the new choice in
                // preferences.
                MyPreferenceManager.getInstance().setStringCache(EntryXueya.key, (position)+"");

                contentDialog.dismiss();
                // The listener may be null; the choice is still saved and the dialog still closes.
                if (listener != null)
                    listener.onClick(position);
            }
        });

        setDialogSize(contentDialog, context, adapter.getCount());
        contentDialog.show();
    }

    private void setDialogSize(Dialog dialog, Context context, int count) {
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.x = 0;
        p.y = m.getDefaultDisplay().getHeight();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;    // 设置宽度
        // More than three entries get a fixed height of 392dp so the list scrolls; with the two
        // entries built here the dialog wraps its content.
        if (count > 3) {
            p.height = Densityutil.dip2px(context, 392);
        } else {
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Applies the edited parameters to the dialog's window before it is shown.
        dialog.onWindowAttributesChanged(p);
    }

    public interface DialogListener {
        void onClick(int i);
    }

    DialogListener listener;
    ShebeiAdapter adapter;
}
