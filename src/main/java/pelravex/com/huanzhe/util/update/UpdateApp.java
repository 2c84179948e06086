package pelravex.com.huanzhe.util.update;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.UpdateModule.Constants;
import pelravex.com.huanzhe.UpdateModule.DownloadService;
import pelravex.com.huanzhe.UpdateModule.UpdateChecker;
import pelravex.com.huanzhe.UpdateModule.UpdateEvent;

/**
 * The update check started from a menu: asks the server for the newest version and, where it is
 * newer than the installed one, offers it in NewUpdateDialog (forced when the server says so);
 * upgrading downloads it through DownloadService, whose progress the dialog shows. With
 * showLatest, the newest version's notes are shown even when it is already installed.
 */
public class UpdateApp {

    private final Activity activity;
    private final boolean showLatest;
    private NewUpdateDialog dialog;

    public UpdateApp(Activity activity, boolean showLatest) {
        this.activity = activity;
        this.showLatest = showLatest;
        // The request starts in the constructor, so creating the object is the check.
        check();
    }

    private void check() {
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/sys/app/version")
                .addParams("clientType", "YJJK_USER")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is reported only with showLatest; otherwise the check fails silently.
                if (showLatest) {
                    Toast.makeText(activity, "检查更新失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after the activity has closed, and a dialog on a finishing
                // activity can't be shown.
                if (activity.isFinishing()) {
                    return;
                }
                // isNew and show below use the version Constants, so they must follow read.
                if (!UpdateChecker.read(response)) {
                    if (showLatest) {
                        Toast.makeText(activity, "当前已经是最新版本！", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                boolean isNew = UpdateChecker.isNew(activity);
                if (isNew || showLatest) {
                    // Forced only for a real upgrade: showing the installed version's notes never
                    // blocks.
                    show(isNew, isNew && Constants.APK_MUST);
                }
            }
        });
    }

    private void show(boolean upgrade, boolean must) {
        dialog = new NewUpdateDialog(activity, upgrade, must, Constants.APK_UPDATE_CONTENT, Constants.APK_VERSION_NAME);
        dialog.dialogVisible(must);
        dialog.setDialogCallback(new NewUpdateDialog.Dialogcallback() {
            @Override
            public void dialogdo() {
                // The guard is there because EventBus throws when the same subscriber registers
                // twice, and the button can be pressed again.
                if (!EventBus.getDefault().isRegistered(UpdateApp.this)) {
                    EventBus.getDefault().register(UpdateApp.this);
                }
                // Progress comes as a percentage, so the bar runs to 100.
                dialog.setMax1(100);
                activity.startService(new Intent(activity.getApplicationContext(), DownloadService.class));
            }

            @Override
            public void dialogCancel() {
            }
        });
        dialog.show();
    }

    /** DownloadService's progress: the percentage done, the file at the end, -1 on a failure. */
    public void onEventMainThread(UpdateEvent event) {
        // -1 ends the download like completion does: unregister and close.
        if (event.progress < 0) {
            Toast.makeText(activity, "下载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
        } else {
            dialog.setProgress1(event.progress);
            dialog.setTextProgress1(event.progress);
            if (event.file == null) {
                // Still downloading, so keep listening.
                return;
            }
        }
        // Reached on failure or once the file is there; unregistering stops further events from
        // reaching a closed dialog.
        EventBus.getDefault().unregister(this);
        dialog.dismiss();
    }
}
