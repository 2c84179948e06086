package pelravex.com.huanzhe.modulepinggu.xuetang.bean;

/**
 * One blood-sugar reading as /det/bs/save takes it, in a list.
 */
public class XuetangSave {
    /**
     * Plain public fields, set by the caller before the list is sent.
     */
    public String patientId;//	当前登录用户Id
    public String sugar;//	血糖值
    public int xuetangtime;//	测量时段
    public String deviceType;//	设备类型
    public int terminal;//	终端
    public int result;//	结果
    public String meaTime;//	测量时间
    public String meaMillTime;//	测量时间的毫秒数
}
