package pelravex.com.huanzhe.modulepinggu.xueya.Ble;

/**
 * Where the link to the cuff stands; the measuring screen shows the text on its button.
 */
public enum ConnectStatus {
    STATUS_PAIRING("正在配对"),
    STATUS_PAIRED("已配对"),
    STATUS_CONNECTED("已连接"),
    STATUS_MEASURE_PREPARED("可以测量");

    private final String text;

    ConnectStatus(String text) {
        this.text = text;
    }

    /**
     * Returns the label, so concatenation shows the Chinese text, not the constant name.
     */
    @Override
    public String toString() {
        return text;
    }
}
