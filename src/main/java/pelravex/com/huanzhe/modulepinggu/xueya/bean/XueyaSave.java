package pelravex.com.huanzhe.modulepinggu.xueya.bean;

/**
 * One blood-pressure reading as /det/bp/save takes it, in a list.
 */
public class XueyaSave {
    /**
     * The readings are strings, as /det/bp/save takes them; terminal and result are ints.
     */
    public String patientId;//	当前登录用户Id
    public String high;//	高压
    public String low;//	低压
    public String heartRate;//	心率
    public String deviceType;//	设备类型
    public int terminal;//	终端
    public int result;//	结果
    public String meaTime;//	测量时间
}
