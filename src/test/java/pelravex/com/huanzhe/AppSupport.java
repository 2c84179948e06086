package pelravex.com.huanzhe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import cn.jiguang.analytics.android.storage.StorageHelper;
import de.greenrobot.event.EventBus;

import com.fennolor.base.Receive;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.an_yihuxibridge.ApiService;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfo;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.modulepinggu.CardioChek.CardioBluetoothController;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.broadreceiver.BroadcastManager;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.controller.BluetoothController;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.message.MessageManager;
import pelravex.com.huanzhe.modulepinggu.xueya.Ble.BleApplication;
import pelravex.com.huanzhe.moudleaccount.RegistNew;
import pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti.NotiHelper;
import pelravex.com.huanzhe.nim_chat.config.preference.Preferences;
import stubserver.AccountRoutes;
import stubserver.StubServer;

/**
 * The tests' shared start: the replacement server (one for the test run, the app pointed at it),
 * users registered on it, a login that leaves the app as LoginActivityMy leaves it, the screen
 * that an activity starts next, what a screen shows, and a user's taps.
 *
 * Robolectric runs every test class of a sandbox in one class loader, so what the app keeps in
 * static fields outlives a test. As a Robolectric plug-in (META-INF/services), this class puts it
 * back before each test's application is made, for every test.
 */
public class AppSupport implements TestEnvironmentLifecyclePlugin {
    private static StubServer server;
    private static int users;

    /** Before each test: the process as a fresh start of the app finds it, pointed at the server. */
    @Override
    public void onSetupApplicationState() {
        // replies of the last test still on their way land now, in the queue that Robolectric empties next
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 5000; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // ButterKnife takes no click until the main looper runs the task that a click posts; a
        // test that ended before it ran would leave the app's clicks off. RegistNew's own guard
        // against a second tap within two seconds counts from a tap of an earlier test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(RegistNew.class, "lastClickTime", 0L);
        // singletons that keep the first test's context (its files, database and receivers) and listeners
        for (Class<?> singleton : new Class<?>[]{DataBaseHelper.class, StorageHelper.class, MessageManager.class,
                BroadcastManager.class, BluetoothController.class, BleApplication.class, CardioBluetoothController.class,
                pelravex.com.huanzhe.modulepinggu.beneCheck.BluetoothController.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // the bytes of a monitor's half frame
        Receive.originalData.clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Picasso 2.5.2 averages transformed images over the decoded ones, and Robolectric's resets
        // between tests can drop a first decode's report: that divides by zero and stops Picasso's
        // statistics thread, which every later image reports to. The count starts at one, and a
        // thread so stopped is replaced (before the first test there is no main looper, nor Picasso).
        Picasso picasso = Looper.getMainLooper() == null ? null : ReflectionHelpers.getStaticField(Picasso.class, "singleton");
        if (picasso != null) {
            Object stats = ReflectionHelpers.getField(picasso, "stats");
            if (!((Thread) ReflectionHelpers.getField(stats, "statsThread")).isAlive()) {
                stats = ReflectionHelpers.callConstructor(stats.getClass(),
                        ReflectionHelpers.ClassParameter.from(Cache.class, ReflectionHelpers.getField(picasso, "cache")));
                ReflectionHelpers.setField(picasso, "stats", stats);
                ReflectionHelpers.setField(ReflectionHelpers.getField(picasso, "dispatcher"), "stats", stats);
            }
            ReflectionHelpers.setField(stats, "originalBitmapCount", Math.max(1, ReflectionHelpers.<Integer>getField(stats, "originalBitmapCount")));
        }
        // the last user's profile, friends and doctors, the IM with its observers (the screens of
        // earlier tests) and the account that the app works as
        empty(MyUserInfoCache.getInstance());
        empty(NotiHelper.getInstance());
        empty(NimUIKit.getUserInfoObservable());
        MyUserInfoCache.myinfo = new MyUserInfo("");
        MyUserInfoCache.dismap.clear();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(NIMClient.class, "services")).clear();
        NimUIKit.setAccount(null);
        NimUIKit.token = null;
        DemoCache.setAccount(null);
        server();
    }

    /** Empties each collection that the singleton holds. */
    private static void empty(Object singleton) {
        for (Field field : singleton.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                Object held = ReflectionHelpers.getField(singleton, field.getName());
                if (held instanceof Collection) {
                    ((Collection<?>) held).clear();
                } else if (held instanceof Map) {
                    ((Map<?, ?>) held).clear();
                }
            }
        }
    }

    /** Starts the replacement server once and points SystemConfig (and the bridge's ApiService) at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = new StubServer();
            try {
                System.setProperty("laoganbu.server", server.start());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String url = server.baseUrl();
        SystemConfig.BaseUrl = url;
        SystemConfig.FileUrl = url;
        ApiService.startUrl = ApiService.apiurl = ApiService.apiurl_two = ApiService.xyjapiurl = url;
        ApiService.fileurl = ApiService.cmsfileurl = url;
        return server;
    }

    /** Registers a user with a new phone number, this password and a complete profile; returns the phone. */
    public static String register(String password) {
        String phone = String.format("139%08d", ++users);
        AccountRoutes accounts = server().area(AccountRoutes.class);
        synchronized (server) {
            JsonObject account = accounts.newAccount();
            account.addProperty("phone", phone);
            account.addProperty("password", password);
            account.addProperty("name", "用户" + phone.substring(7));
            account.addProperty("avatar", SystemConfig.def_man);
            account.addProperty("sex", "0");
            account.addProperty("birthday", "1950-01-01");
        }
        return phone;
    }

    /**
     * Logs in on the server (/auth/token, /acc/patient/info/token) and keeps what the app's login
     * keeps: the token, the patient id as IM account and chat id, and the IM login. Returns the id.
     */
    public static String login(String phone, String password) {
        String token = post("/auth/token", null, new FormBody.Builder().add("username", phone)
                .add("password", password).add("client", "YJJK_USER").build()).getAsJsonObject("data").get("token").getAsString();
        JsonObject info = post("/acc/patient/info/token", token, new FormBody.Builder().build()).getAsJsonObject("data");
        String id = info.get("id").getAsString();
        MyPreferenceManager prefs = MyPreferenceManager.getInstance();
        prefs.setStringCache("KEY_TOKEN", token);
        prefs.setStringCache("KEY_RELATIONSHIP", "");
        prefs.setStringCache("KEY_PHONE", phone);
        prefs.setStringCache("KEY_PASS", "1");
        prefs.setStringCache("KEY_CHAT_ID", id);
        prefs.setStringCache("KEY_IDCARD", info.get("idcard").getAsString());
        NimUIKit.token = token;
        NimUIKit.setAccount(id);
        DemoCache.setAccount(id.toLowerCase());
        Preferences.saveUserAccount(id.toLowerCase());
        Preferences.saveUserToken("123456");
        imAs(id.toLowerCase());
        return id;
    }

    /** The IM now works as this account, as on that user's phone. */
    public static void imAs(String account) {
        // the ring of a notification (BeepManager) plays the app's own sound, as long as it lasts
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "123456"), new RequestCallback<LoginInfo>() {
            public void onSuccess(LoginInfo param) {
            }

            public void onFailed(int code) {
            }

            public void onException(Throwable exception) {
            }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user, registered and logged in; returns the patient id. */
    public static String loggedInUser() {
        return login(register("123456"), "123456");
    }

    /**
     * A new user, registered and logged in, whose own profile the app has loaded as the main screen
     * loads it (MyUserInfoCache.getMyInfo); returns the patient id.
     */
    public static String loggedInUserWithProfile() {
        String id = loggedInUser();
        MyUserInfoCache.getInstance().getMyInfo();
        untilProfileLoaded(id);
        return id;
    }

    /**
     * Runs the main thread until the app's request for this user's own profile (getMyInfo, also
     * made by buildCache) is answered: one task of the main thread sets MyUserInfoCache.myinfo and
     * the cache's entry of the id.
     */
    public static void untilProfileLoaded(String id) {
        until(() -> MyUserInfoCache.getInstance().getUserInfo(id) != null);
    }

    /**
     * Taps the view as a user does, some time after the last tap: the main thread's tasks run
     * before (ButterKnife takes the next click after them) and after.
     */
    public static void click(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view showing this text in the dialog shown last (a picker's 确定, a sheet's button). */
    public static void tap(String text) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(withText(dialog.getWindow().getDecorView(), text));
    }

    /** The first view under root that shows this text; null where there is none. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for the SMS code and types in the code that the phone received. */
    public static void smsCode(Activity activity, String phone) {
        type(activity, R.id.ed_phone, phone);
        TextView getCode = (TextView) activity.findViewById(R.id.btn_getcheckcode);
        click(getCode);
        until(() -> getCode.getText().toString().endsWith("秒后点击重发"));
        type(activity, R.id.ed_checkcode, server().area(AccountRoutes.class).smsSent(phone));
    }

    /** The text of the TextView of this id on the screen, in the dialog or under the view (a list's row). */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of a list's row (a RecyclerView), the list laid out first. */
    public static View row(Activity activity, View list, int position) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs the main thread's tasks until done answers true (replies of the replacement server come
     * from other threads); fails after ten seconds.
     */
    public static void until(Callable<Boolean> done) {
        try {
            for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }

    /** The activity that this one started last, created and shown; null where it started none. */
    public static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null ? null : show(intent);
    }

    /** The screen that the manifest names as the launcher, started as the launcher starts it. */
    public static Activity launcher() {
        return show(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    private static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts, hints and pictures of the visible views, one a line, in screen order. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty() || view instanceof EditText) {
                out.append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
            }
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            out.append("ImageView: ").append(view.getContentDescription()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Posts the body to the replacement server as another client would (with the token as
     * Authorization where there is one); returns the reply.
     */
    public static JsonObject post(String path, String token, RequestBody body) {
        Request.Builder request = new Request.Builder().url(server().baseUrl() + path).post(body);
        if (token != null) {
            request.header("Authorization", token);
        }
        try {
            String reply = new OkHttpClient().newCall(request.build()).execute().body().string();
            return new JsonParser().parse(reply).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
