/*
 * A BaseRes subtype whose info list holds xindianbean items, a type taken from the xindian adapter
 * package.
 */
package pelravex.com.huanzhe.modulepinggu.bean;

import java.util.List;

import pelravex.com.huanzhe.modulepinggu.xindian.adapter.xindianbean;
import pelravex.com.huanzhe.response.BaseRes;

public class xindianres extends BaseRes {

    public List<xindianbean> info;

}
