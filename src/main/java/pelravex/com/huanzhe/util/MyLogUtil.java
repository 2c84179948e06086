/*
 * Builds and shows an AlertDialog titled 提示 at once. The callback runs only after the dialog has
 * closed on 确定; 取消 has no listener and just closes it.
 */
package pelravex.com.huanzhe.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question to confirm: the message with 确定 and 取消; 确定 calls back.
 */
public class MyLogUtil {

    public interface backInfo {
        void back();
    }

    public static void showDialog(Context context, CharSequence message, final backInfo info) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // info is used without a null check, so a null callback fails only when 确定
                        // is pressed.
                        info.back();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
