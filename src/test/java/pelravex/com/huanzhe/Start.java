package pelravex.com.huanzhe;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the replacement server, boots the app from the launcher that
 * the manifest names, follows the screens that it opens, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("server: " + AppSupport.server().baseUrl());
        Activity screen = AppSupport.launcher();
        // Follows each started screen until none is opened. The last screen reached is the one
        // printed.
        for (Activity next = screen; next != null; next = AppSupport.next(screen)) {
            screen = next;
        }
        System.out.println(AppSupport.screen(screen));
    }
}
