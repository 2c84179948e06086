/*
 * A plain holder with five public String fields and no behaviour; limit and the dates are text
 * too.
 */
package pelravex.com.huanzhe.modulepinggu.bean;

public class BloodHistoryList {

    public String patientId;
    public String limit;
    public String uploaded;
    public String startDate;
    public String currentDate;
}
