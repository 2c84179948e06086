/*
 * Server response that carries a list of ChartBean entries in info, alongside the BaseRes fields.
 */
package pelravex.com.huanzhe.moduleasthma;

import java.util.List;

import pelravex.com.huanzhe.response.BaseRes;

public class res_chart extends BaseRes {
    public List<ChartBean> info;
}
