/*
 * Plain holder with public fields for one lung-function record: measurement strings, patient
 * details, device type, three floats and an int terminal.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.bean;

public class LungSave {
    public  String fvcSec;//第一秒呼气量，也就是FEV1
    public  String age;

    public  String pef;
    public  String fvc;
    public  String deviceType;
    public  String patientId;
    public  String weight;
    public  String high;
    public  String meaTime;
    public  float pefPer;
    public  float fvcPer;
    public  float fevSecPer;
    public  int terminal;
}
