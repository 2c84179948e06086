/*
 * Runs the multi-parameter monitor's blood pressure flow over a shadowed Bluetooth link. The entry
 * screen sends the user to a connect screen, which lists the bonded device once the adapter is on
 * and finishes with result code 1 when the device is tapped. The receive service it started is
 * built by hand from the started-service intent, and the connect result is fed back to the entry
 * screen. The monitor's frames are then written into the shadow socket's input stream. The test
 * passes once the save toast shows and the reading is on screen; the service is destroyed in
 * finally, so it does not outlive a failing test.
 */
package pelravex.com.huanzhe.modulepinggu.duocan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelravex.com.huanzhe.AppSupport.click;
import static pelravex.com.huanzhe.AppSupport.next;
import static pelravex.com.huanzhe.AppSupport.screen;
import static pelravex.com.huanzhe.AppSupport.until;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;

import com.fennolor.SpotCheck.Verifier;
import com.xyjtech.laoganbu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import pelravex.com.huanzhe.AppSupport;
import pelravex.com.huanzhe.modulepinggu.duocan.bluetooth.ConnectActivity;
import pelravex.com.huanzhe.modulepinggu.duocan.bluetooth.MyBluetooth;
import pelravex.com.huanzhe.modulepinggu.duocan.recvdata.ReceiveService;

@RunWith(RobolectricTestRunner.class)
public class DuocanJobTest {

    @Test
    public void theMonitorsBloodPressureFramesBecomeASavedReading() throws Exception {
        AppSupport.loggedInUser();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Activity entry = Robolectric.buildActivity(EntryDuocan.class).setup().get();
        Activity connect = next(entry);
        // While the adapter is still off, the connect screen asks for Bluetooth to be turned on.
        assertTrue(screen(connect), screen(connect).contains("请打开蓝牙"));

        // Bluetooth on and the monitor paired: it is listed, and tapping it links to it
        shadowOf(adapter).setEnabled(true);
        // A single bonded device means the search is expected to list exactly one row, at position
        // 0.
        shadowOf(adapter).setBondedDevices(Collections.singleton(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")));
        click(connect.findViewById(R.id.btn_search));
        ListView devices = (ListView) connect.findViewById(R.id.list_device);
        devices.performItemClick(null, 0, 0);
        until(connect::isFinishing);
        // The connect screen finishes with result code 1, and the same code is handed to the entry
        // screen below.
        assertEquals(1, shadowOf(connect).getResultCode());
        // Robolectric does not run a started service by itself, so the service named by the
        // connect screen's last started intent is created and given one start command.
        ServiceController<ReceiveService> service = Robolectric.buildService(ReceiveService.class,
                shadowOf(connect).getNextStartedService()).create().startCommand(0, 0);
        // The entry screen receives result code 1 with no data intent, as it would on return from
        // the connect screen.
        shadowOf(entry).receiveResult(new Intent(entry, ConnectActivity.class), 1, null);

        try {
            click(entry.findViewById(R.id.btn_testxueya));
            // the monitor's answer to the start command, then its result: 135/86, pulse 72
            shadowOf(MyBluetooth.socket).getInputStreamFeeder().write(Verifier.frame(0x40, (byte) 0x01));
            // In this result frame the systolic 135 comes first, then the pulse 72, then the
            // diastolic 86.
            shadowOf(MyBluetooth.socket).getInputStreamFeeder().write(Verifier.frame(0x43,
                    (byte) 0, (byte) 0x80, (byte) 135, (byte) 72, (byte) 86, (byte) 102));
            // The save toast marks that the frames were parsed and the reading stored, so the
            // screen is read only after it appears.
            until(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
            String shown = screen(entry);
            assertTrue(shown, shown.contains("135") && shown.contains("86") && shown.contains("72"));
            assertTrue(shown, shown.contains("开始测量"));
        } finally {
            service.destroy();
        }
    }
}
