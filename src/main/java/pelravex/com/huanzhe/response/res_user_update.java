/*
 * A BaseRes with a plain string info payload, the same shape as ResultBean.
 */
package pelravex.com.huanzhe.response;

public class res_user_update extends BaseRes{
    public String info;
}
