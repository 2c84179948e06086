package pelravex.com.huanzhe.UpdateModule;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;

/**
 * Asks the server for the newest version of the app (/sys/app/version) and compares it with the
 * installed one. checkIsNew posts this checker on EventBus when the server has a newer version;
 * checkForDialog shows UpdateDialog: the update to install (forced when the server says so), or
 * that this is the newest version.
 */
public class UpdateChecker {

    private final FragmentActivity activity;

    public UpdateChecker(FragmentActivity activity) {
        this.activity = activity;
    }

    public void checkIsNew() {
        check(false);
    }

    public void checkForDialog() {
        check(true);
    }

    private void check(final boolean dialog) {
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/sys/app/version")
                .addParams("clientType", "YJJK_USER")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog) {
                    Toast.makeText(activity, "检查更新失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                boolean isNew = read(response) && isNew(activity);
                boolean must = isNew && Constants.APK_MUST;
                if (activity.isFinishing()) {
                    return;
                }
                if (!dialog) {
                    if (isNew) {
                        EventBus.getDefault().post(UpdateChecker.this);
                    }
                    return;
                }
                Bundle args = new Bundle();
                args.putBoolean("UPDATE", isNew);
                args.putBoolean("MUST", must);
                UpdateDialog updateDialog = new UpdateDialog();
                updateDialog.setArguments(args);
                updateDialog.show(activity.getSupportFragmentManager(), "update");
            }
        });
    }

    /** Reads the server's reply into Constants; true where it names a version. */
    public static boolean read(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            if (!"0".equals(reply.optString("success")) || !reply.has("data")) {
                return false;
            }
            JSONObject data = reply.getJSONObject("data");
            Constants.APK_VERSION_CODE = data.getInt("versionCode");
            Constants.APK_VERSION_NAME = data.optString("versionName");
            Constants.APK_UPDATE_CONTENT = data.optString("content");
            Constants.APK_MUST = data.optBoolean("must");
            Constants.APK_DOWNLOAD_URL = SystemConfig.FileUrl + data.optString("url");
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Whether the version last read is newer than the installed one. */
    public static boolean isNew(Context context) {
        try {
            return Constants.APK_VERSION_CODE > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
