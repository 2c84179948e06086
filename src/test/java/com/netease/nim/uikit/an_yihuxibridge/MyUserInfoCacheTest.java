/*
 * Loads a patient's profile from the stub server into MyUserInfoCache and checks the text that
 * each of the cache's setters writes into a TextView.
 */
package com.netease.nim.uikit.an_yihuxibridge;

import static org.junit.Assert.assertEquals;
import static pelravex.com.huanzhe.AppSupport.until;
import static pelravex.com.huanzhe.moudledoctor.DoctorSupport.patient;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BiConsumer;

import pelravex.com.huanzhe.AppSupport;
import stubserver.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class MyUserInfoCacheTest {

    /**
     * Runs a cache setter on a fresh TextView for the account and returns what it set.
     */
    private static String shown(BiConsumer<String, TextView> setter, String account) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        setter.accept(account, view);
        return view.getText().toString();
    }

    @Test
    public void aFieldLeftEmptyOrZeroShowsAsNotCompletedAndTheOthersWithTheirUnit() {
        MyUserInfoCache cache = MyUserInfoCache.getInstance();
        String me = patient();
        // The server's record is edited before the load, so the cache picks up these values.
        JsonObject account = AppSupport.server().area(AccountRoutes.class).account(me);
        account.addProperty("height", "0");
        account.addProperty("weight", "65");
        account.addProperty("sex", "1");
        cache.getMyInfo();
        // The reply comes from another thread; until runs the main looper until the weight is
        // cached.
        until(() -> "65".equals(cache.getUserInfo(me).weight));

        // A height of "0" shows as 尚未完善, just like the id card that was never set; the weight gets
        // a KG suffix.
        assertEquals("尚未完善", shown(cache::setUserHigh, me));
        assertEquals("65KG", shown(cache::setUserWeight, me));
        assertEquals("尚未完善", shown(cache::setUserIdCard, me));
        assertEquals("女", shown(cache::setUserSex, me));
        // An account with no cached entry also shows 尚未完善.
        assertEquals("尚未完善", shown(cache::setUserSex, "nobody"));
    }
}
