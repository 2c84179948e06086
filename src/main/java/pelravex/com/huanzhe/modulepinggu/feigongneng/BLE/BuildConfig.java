package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE;

public class BuildConfig {
}
