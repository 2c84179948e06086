/*
 * Response whose info carries a list of orders.
 */
package pelravex.com.huanzhe.modulechat.ui.paymodel;

import java.util.List;

import pelravex.com.huanzhe.response.BaseRes;

public class QueryOrderList extends BaseRes {

    public List<GetOrderBean> info;
}
