/*
 * Configures the MessageManager from getInstance with a holder's profile, a firmware version and
 * calibration strings. It then feeds the manager text commands from the lung function meter and
 * records the listener callbacks as strings in one list. The test checks two cases, and each asks
 * for an update: a device command carrying an older firmware than the configured one, and a plain
 * update notice.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BleVersionMsgBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.HolderBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.PefDataFromBleBean;

/**
 * The lung function meter's commands as MessageManager answers them.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {
    /**
     * Records the listener callbacks in order, so one toString comparison checks the whole
     * sequence.
     */
    private final List<String> got = new ArrayList<>();

    private MessageManager manager(String version) {
        // Because the manager comes from getInstance, this helper sets its holder, version and
        // listener again each time it runs.
        MessageManager manager = MessageManager.getInstance(RuntimeEnvironment.getApplication());
        HolderBean holder = new HolderBean();
        holder.setBirthdate("1950-01-01");
        holder.setHeight(170);
        holder.setPef(450);
        holder.setFev1(3.1f);
        holder.setFvc(4.0f);
        manager.setHolder(holder);
        BleVersionMsgBean msg = new BleVersionMsgBean();
        // The version given here is the one the device's reported version is compared against.
        msg.setDeviceCversionB1(version);
        msg.setPefCalibration("0.0");
        msg.setFev1Calibration("0.09");
        msg.setFvcCalibration("0.02");
        manager.setBleVersionmsg(msg);
        manager.setmListener(new MessageManager.ReceiveCommandCodeListener() {
            @Override
            public void matchSuccess() {
                got.add("match");
            }

            @Override
            public void needUpdateBleProgram(Boolean needUpdate) {
                got.add("update " + needUpdate);
            }

            @Override
            public void sendDataFromBleDevice(PefDataFromBleBean dfb) {
                got.add("PEF " + dfb.getPefValue() + " FEV1 " + dfb.getFev1Value() + " FVC " + dfb.getFvcValue()
                        + " age " + dfb.getAge() + " height " + dfb.getHeight());
            }
        });
        return manager;
    }

    @Test
    public void anOlderFirmwareOrAnUpdateNoticeAsksForAnUpdate() {
        MessageManager manager = manager("B4.05");
        // The b1_ip command first reports a match. Its B4.03 is then compared with the configured
        // B4.05, which gives an update request.
        manager.matchCommandCode(new StringBuffer("#db_sk_b1_ip,01,B116080001,B4.03,7200000,A1B2,\r\n"));
        // The update notice asks for an update on its own, without a version comparison showing in
        // the output.
        manager.matchCommandCode(new StringBuffer("#db_sk_update,01,B116080001,B4.03,7200000,\r\n"));
        // No PEF data callback appears, so neither command produced a measurement.
        assertEquals("[match, update true, update true]", got.toString());
    }
}
