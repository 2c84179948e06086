/*
 * Holds the name and hardware address of one device found by a scan as plain settable text fields
 * with no checks, so either stays null until its setter is called.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean;

/**
 * A Bluetooth device found by a scan.
 */
public class BluetoothDeviceBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
