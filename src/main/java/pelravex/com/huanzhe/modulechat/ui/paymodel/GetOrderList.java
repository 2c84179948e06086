/*
 * Response carrying one order in info plus a notify string.
 */
package pelravex.com.huanzhe.modulechat.ui.paymodel;

import pelravex.com.huanzhe.response.BaseRes;

public class GetOrderList  extends BaseRes{

    public GetOrderBean info;
    public String notify;
}
