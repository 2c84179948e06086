/*
 * A BaseRes whose info payload is a structured UserInfo object rather than a string.
 */
package pelravex.com.huanzhe.response;

import pelravex.com.huanzhe.moudleaccount.UserInfo;

public class res_user extends BaseRes{
    public UserInfo info;
}
