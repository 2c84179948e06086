package pelravex.com.huanzhe.modulepinggu.shenghua;

/**
 * One choice of a picker: its label and its code (a test's type, or a urine test's option).
 */
public class TestData {
    private String data;
    /**
     * Public, unlike the label, so callers read and set the code directly.
     */
    public int type;

    public TestData(String data, int type) {
        this.data = data;
        this.type = type;
    }

    public String getData() {
        return data;
    }
}
