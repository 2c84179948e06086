package pelravex.com.huanzhe.modulepinggu.xueya.Ble;

/**
 * A failure reported by BluetoothConnector to its ExceptionListener; the message is shown as is.
 */
public class MeasureException extends Exception {
    private final ExceptionType type;

    public MeasureException(ExceptionType type) {
        // The type's text becomes the message; a null type throws here.
        super(type.message);
        this.type = type;
    }

    public ExceptionType getType() {
        return type;
    }
}
