package pelravex.com.huanzhe;

import android.app.Application;
import android.os.StrictMode;
import android.text.TextUtils;

import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti.EaseNotifier;
import pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti.NotiHelper;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientDisAttachment;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientIntroAttachment;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientPrescAttachment;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientQueAttachment;
import pelravex.com.huanzhe.nim_chat.session.extension.PatitentKnoAttachment;
import pelravex.com.huanzhe.nim_chat.session.viewholder.MsgViewHolderPatientDis;
import pelravex.com.huanzhe.nim_chat.session.viewholder.MsgViewHolderPatientIntro;
import pelravex.com.huanzhe.nim_chat.session.viewholder.MsgViewHolderPatientKno;
import pelravex.com.huanzhe.nim_chat.session.viewholder.MsgViewHolderPatientPresc;
import pelravex.com.huanzhe.nim_chat.session.viewholder.MsgViewHolderPatientQue;

/**
 * The app: its saved settings, the database, the image loader, the IM status bar settings, the
 * chat's own messages, and the account of a user who stayed logged in.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /** The screen's width in pixels. */
    public static int screenwidth;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenwidth = getResources().getDisplayMetrics().widthPixels;
        // The camera and the crop screen are handed file:// addresses (MyBaseActivity).
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        MyPreferenceManager.init(this);
        // the database helper keeps the first context it is given: the app's, not a screen's that may be gone
        DataBaseHelper.getHelper(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DemoCache.setNotificationConfig(new StatusBarNotificationConfig());
        // friend requests and answers arrive as IM notifications and are announced in the status bar
        EaseNotifier.init(this);
        NotiHelper.getInstance().registerObservers(true);
        // the chat's own messages, each shown by its view holder
        NimUIKit.registerMsgItemViewHolder(PatientPrescAttachment.class, MsgViewHolderPatientPresc.class);
        NimUIKit.registerMsgItemViewHolder(PatitentKnoAttachment.class, MsgViewHolderPatientKno.class);
        NimUIKit.registerMsgItemViewHolder(PatientIntroAttachment.class, MsgViewHolderPatientIntro.class);
        NimUIKit.registerMsgItemViewHolder(PatientQueAttachment.class, MsgViewHolderPatientQue.class);
        NimUIKit.registerMsgItemViewHolder(PatientDisAttachment.class, MsgViewHolderPatientDis.class);

        // A user who stayed logged in works as the same account and with the same server token.
        String account = Preferences.getUserAccount();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(Preferences.getUserToken())) {
            DemoCache.setAccount(account);
            NimUIKit.setAccount(MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"));
            NimUIKit.token = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
        }
    }
}
