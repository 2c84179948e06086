package pelravex.com.huanzhe.modulepinggu.xueyang.bean;

public class XueyangSave {
    /**
     * Id of the logged-in user.
     */
    public String patientId;//	当前登录用户Id
    public int result;//	结果
    public int terminal;//	 终端
    public String deviceType;//	设备类型
    public String heartRate;//	心率
    public String meaTime;//   测量时间
    /**
     * Blood oxygen reading, kept as text.
     */
    public String oxygen;// 血氧
}
