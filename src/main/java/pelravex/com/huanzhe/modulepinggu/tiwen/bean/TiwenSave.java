/*
 * Plain holder of four public String fields and an int terminal, with no behaviour.
 */
package pelravex.com.huanzhe.modulepinggu.tiwen.bean;

public class TiwenSave {

    public String patientId;
    public String value;
    public String deviceType;
    public String meaTime;

    public int terminal;
}
