/*
 * Value holder for one order.
 */
package pelravex.com.huanzhe.modulechat.ui.paymodel;

import java.io.Serializable;

/**
 * Every value is kept as a String, and the class is Serializable so it can travel in Intent extras
 * or a Bundle.
 */
public class GetOrderBean implements Serializable {

    public String id;
    public String orderNumber;
    public String userUsername;
    public String doctorUsername;
    public String orderType;
    public String orderStatus;
    public String fee;
    public String remarks;
    public String createBy;
    public String createDate;
    public String updateBy;
    public String updateDate;
    public String delFlag;
    public String startDate;
    public String consultprojectsStatus;
    public String token;
}
