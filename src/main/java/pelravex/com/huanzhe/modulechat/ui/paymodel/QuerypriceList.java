/*
 * Response whose info carries a list of consultation price entries.
 */
package pelravex.com.huanzhe.modulechat.ui.paymodel;

import java.util.List;

import pelravex.com.huanzhe.response.BaseRes;

public class QuerypriceList  extends BaseRes {

   public List<QuerypriceBean> info;
}
