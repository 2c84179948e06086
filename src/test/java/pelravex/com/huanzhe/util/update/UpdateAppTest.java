/*
 * Drives UpdateApp against the stub server's releases and checks the dialog each check shows. A
 * check with showLatest true and release 1 shows the version notes. A plain check after release 2
 * shows the upgrade dialog, whose confirm button starts DownloadService; the service is run by
 * hand until the dialog closes at 100%. A forced release hides the bottom bar and ignores the back
 * key.
 */
package pelravex.com.huanzhe.util.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.text;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.UpdateModule.DownloadService;
import stubserver.SettingsRoutes;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    /**
     * Building an UpdateApp starts the check; the object itself is not kept.
     */
    private static Dialog check(Activity host, boolean showLatest) {
        // The previous latest dialog is remembered, so the wait ends only on a dialog this check
        // opened that is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        new UpdateApp(host, showLatest);
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMenuCheckShowsTheNotesOfTheInstalledVersionAndDownloadsANewerOne() {
        AppSupport.loggedInUser();
        SettingsRoutes settings = AppSupport.server().area(SettingsRoutes.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        settings.release(1, "1.0", "首个版本。", false, "apk 1.0".getBytes());
        Dialog notes = check(host, true);
        assertEquals("版本介绍", text(notes, R.id.upload_title));
        assertEquals("版本号: v1.0", text(notes, R.id.appCodeName));
        // The notes dialog is closed before release 2 is published and the next check runs.
        click(notes.findViewById(R.id.up_n_cancell));

        settings.release(2, "1.1", "修复已知问题。新增血压提醒。", false, "apk 1.1".getBytes());
        Dialog upgrade = check(host, false);
        assertEquals("版本升级", text(upgrade, R.id.upload_title));
        // The upgrade dialog lists the 1.1 notes as two rows.
        assertEquals(2, ((ListView) upgrade.findViewById(R.id.upload_lsit)).getAdapter().getCount());
        click(upgrade.findViewById(R.id.tv_sure));
        // Confirming reveals the progress text before any download has run.
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.tv_progress).getVisibility());
        Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric only records the service start, so the service is created and given a start
        // command here to run the download.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 0);
        until(() -> !upgrade.isShowing());
        assertEquals("100%", text(upgrade, R.id.tv_progress));
    }

    @Test
    public void aForcedUpdateCanOnlyBeInstalled() {
        AppSupport.loggedInUser();
        AppSupport.server().area(SettingsRoutes.class).release(9, "2.0", "必须升级。", true, "apk 2.0".getBytes());
        Dialog forced = check(Robolectric.buildActivity(Activity.class).setup().get(), false);
        assertEquals(View.VISIBLE, forced.findViewById(R.id.tv_force).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.ll_bottom).getVisibility());
        // Pressing back leaves the forced dialog showing.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }
}
