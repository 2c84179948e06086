/*
 * A response type that extends BaseRes and adds an info list of ChoseItem entries.
 */
package pelravex.com.huanzhe.moudledoctor.bean;

import java.util.List;

import pelravex.com.huanzhe.response.BaseRes;

public class Res_chose extends BaseRes {
    public List<ChoseItem> info;
}
