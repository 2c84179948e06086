/*
 * Builds the update-check dialog from its fragment arguments, which must be set before it is shown
 * because getArguments() is read without a null check. The "UPDATE" flag picks a new-version
 * prompt or an up-to-date notice, and "MUST" marks the update as mandatory. Accepting the update
 * saves the version code, posts a CloseEvent and starts DownloadService.
 */
package pelravex.com.huanzhe.UpdateModule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;

import de.greenrobot.event.EventBus;

import pelravex.com.huanzhe.event.CloseEvent;

/**
 *描述：检查更新dialog
 */
public class UpdateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        boolean isNew = getArguments().getBoolean("UPDATE");
        if (isNew) {
            builder.setTitle("发现新版本");
            builder.setMessage(Constants.APK_UPDATE_CONTENT)
                    .setPositiveButton("立刻更新", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            goToDownload();
                            dismiss();
                        }
                    });

            // Only an optional update gets a decline button; with MUST set the user can still back
            // out, which onCancel turns into a process exit.
            if (!getArguments().getBoolean("MUST")) {
                builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Declining stores the same version code under KEY_AUTO_UPDATE that
                        // goToDownload writes when accepting.
                        MyPreferenceManager.getInstance().setIntCache("KEY_AUTO_UPDATE", Constants.APK_VERSION_CODE);
                        dismiss();
                    }
                });
            }
        } else {
            builder.setTitle("当前已经是最新版本，无需更新！");
            builder.setMessage("")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dismiss();
                        }
                    });
        }

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getArguments().getBoolean("MUST")) {
            // Ends the whole process, so backing out of a mandatory update closes the app.
            System.exit(0);
        }
    }

    private void goToDownload() {
        MyPreferenceManager.getInstance().setIntCache("KEY_AUTO_UPDATE", Constants.APK_VERSION_CODE);
        EventBus.getDefault().post(new CloseEvent(1));
        //下载
        Intent intent = new Intent(getActivity().getApplicationContext(), DownloadService.class);
        // getActivity() must be non-null here, since the button calls this method while the dialog
        // is attached.
        getActivity().startService(intent);
    }
}
