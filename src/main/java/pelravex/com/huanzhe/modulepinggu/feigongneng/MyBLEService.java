package pelravex.com.huanzhe.modulepinggu.feigongneng;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.service.BLEService;

/**
 * The app's BLE service for the lung function meter: BLEService as it is.
 */
public class MyBLEService extends BLEService {
}
