package pelravex.com.huanzhe.modulepinggu.xindian.adapter;

/**
 * One ECG report of the older report list (xindianres).
 */
public class xindianbean {
    /**
     * Public fields with no accessors, so whatever fills them sets them directly.
     */
    public String id;
    public String username;
    public String createDate;
    public String fileurl;
    public String resulttip;
    public int result;
    public int sec;
    public int avg;
    public int low;
    public int high;
}
