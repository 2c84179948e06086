/*
 * Serializable base type shared by the BLE result and version beans.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = 7639815865530702636L;

}
