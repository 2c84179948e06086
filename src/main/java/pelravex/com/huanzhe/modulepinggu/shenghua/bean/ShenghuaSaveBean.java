/*
 * Holds one measurement entry as public mutable fields with no logic of its own; callers fill each
 * field directly.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua.bean;

public class ShenghuaSaveBean {

    public int result;
    public String unit;
    public String patientId;
    public String reference;
    public String deviceType;
    public String value;
    public String remarks;
    public int type;
    public String meaTime;
    public int terminal ;
}
