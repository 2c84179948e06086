/*
 * Posts a status-bar notification with the given text, then beeps and vibrates according to the
 * user's preference toggles. init creates the single instance, and getInstance throws until init
 * has run. Every notification reuses the id notifyID, so a new one replaces the previous one, and
 * reset or cancelNotificaton removes it. The BeepManager is created on first use and kept for
 * later calls.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.xyjtech.laoganbu.R;

import java.util.HashSet;

import pelravex.com.huanzhe.nim_chat.config.preference.UserPreferences;

/**
 * new message notification helper
 */
public class EaseNotifier {
    private static final String TAG="notify";
    private static EaseNotifier easeNotifier = null;

    protected static int foregroundNotifyID = 365;
    /**
     * A fixed id shared by every notification and used as the PendingIntent request code.
     */
    protected static int notifyID = 0x155; // start notification id
    protected Context appContext;
    protected String packageName;

    protected AudioManager audioManager;
    protected Vibrator vibrator;

    /**
     * Records the time of the last ringtone attempt in PlayTone, so an attempt less than 1000 ms
     * later is skipped.
     */
    protected long lastNotifiyTime;

    Ringtone ringtone = null;
    private BeepManager beepManager;

    protected NotificationManager notificationManager = null;
    /**
     * Emptied, together with notificationNum, by resetNotificationCount.
     */
    protected HashSet<String> fromUsers = new HashSet<String>();
    protected int notificationNum = 0;

    public EaseNotifier(Context context) {
        appContext = context;

        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        packageName = appContext.getApplicationInfo().packageName;
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public synchronized static void init(Context context) {
        if (easeNotifier == null) {
            easeNotifier = new EaseNotifier(context);
        }
    }

    public synchronized static EaseNotifier getInstance() {
        if (easeNotifier == null) {
            throw new RuntimeException("please init first!");
        }
        return easeNotifier;
    }

    /**
     * Clears the counters and removes the posted notification. The two steps do not depend on each
     * other.
     */
    public void reset() {
        resetNotificationCount();
        cancelNotificaton();
    }

    void resetNotificationCount() {
        notificationNum = 0;
        fromUsers.clear();
    }

    void cancelNotificaton() {
        if (notificationManager != null)
            notificationManager.cancel(notifyID);
    }

    /**
     * send it to notification bar
     *

     */
    public void sentNoti(String content) {

        // The notification toggle gates everything below. The ring toggle gates only the beep.
        // Vibration follows whenever the notification toggle is on.
        if (!UserPreferences.getNotificationToggle()) {
            return;
        }
        sendNotification(content);
        if (UserPreferences.getRingToggle()) {
            if (beepManager == null) {
                beepManager = new BeepManager(appContext);
            }
            beepManager.playBeepSound();
        }
        Vibrator();

    }
    /**
     * Errors are caught and printed here, so a failed notification still lets sentNoti beep and
     * vibrate.
     */
    private void sendNotification(String con) {
        try {
            String appname = "";
            PackageManager packageManager = appContext.getPackageManager();
            appname = (String) packageManager.getApplicationLabel(appContext.getApplicationInfo());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
            builder
                    //设置小图标
                    .setSmallIcon(appContext.getApplicationInfo().icon)
                    //设置通知时间
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false);


            //创建Intent
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            Log.e(TAG, "sendNotification: "+appContext.getPackageName() );
            // Opens MainActivity in this package as a launcher intent. NEW_TASK is needed to start
            // an activity from a non-activity context. FLAG_UPDATE_CURRENT makes the reused
            // PendingIntent take this intent's data.
            intent.setComponent(new ComponentName(appContext.getPackageName(),"pelravex.com.huanzhe.MainActivity" ));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, notifyID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            //设置小图标
            builder.setSmallIcon(R.mipmap.icon);
            //设置标题
            builder.setContentTitle(appname);
            //设置提示
            builder.setTicker(con);
            // 设置通知的内容
            builder.setContentText(con);
            //设置点击跳转
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            //点击后消失
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notifyID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * vibration
     */
    private void Vibrator() {

        // Waits 0 ms, vibrates 180 ms, pauses 80 ms, then vibrates 120 ms. A repeat index of -1
        // plays the pattern once.
        long[] pattern = {0L, 180L, 80L, 120L};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * play ringtone
     */
    private void PlayTone() {
        // Allows at most one ringtone attempt per second. In silent mode it returns after
        // recording the time. The ringtone is looked up once and then cached.
        if (System.currentTimeMillis() - lastNotifiyTime < 1000) {
            // received new messages within 1 second, skip play ringtone
            return;
        }

        try {
            lastNotifiyTime = System.currentTimeMillis();

            // check if in silent mode
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                Log.e(TAG, "in slient mode now");
                return;
            }
            if (ringtone == null) {
                Uri notificationUri = (Uri) RingtoneManager.getDefaultUri(R.raw.msg);
                ringtone = RingtoneManager.getRingtone(appContext, notificationUri);
                if (ringtone == null) {
                    Log.d(TAG, "cant find ringtone at:" + notificationUri.getPath());
                    return;
                }
            }

            if (!ringtone.isPlaying()) {
                String vendor = Build.MANUFACTURER;
                ringtone.play();
                // On devices whose manufacturer name contains samsung, the ringtone is stopped if
                // it is still playing 3000 ms after it started.
                if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                    Thread ctlThread = new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                if (ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    ctlThread.run();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
