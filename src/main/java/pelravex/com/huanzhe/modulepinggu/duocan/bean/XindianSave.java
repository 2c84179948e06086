package pelravex.com.huanzhe.modulepinggu.duocan.bean;

/**
 * One ECG report as /det/ele/save takes it; the names are the JSON keys.
 */
public class XindianSave {
    /**
     * Public fields with no accessors: renaming one changes the key sent.
     */
    public String patientId;
    public String fileUrl;
    public String resultTip;
    public int result;
    public int sec;
    public int avg;
    public int low;
    public int high;
    public String remarks;
    public String deviceType;
    public String terminal;
    public String meaTime;
}
