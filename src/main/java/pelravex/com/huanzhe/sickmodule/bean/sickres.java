/*
 * Paged reply extending BaseRes: pageInfo carries the sickbean list, the first page number and
 * whether another page follows.
 */
package pelravex.com.huanzhe.sickmodule.bean;

import java.util.List;

import pelravex.com.huanzhe.response.BaseRes;

public class sickres extends BaseRes {
    public int page;
    public pinfo pageInfo;
    public class pinfo{
        public int firstPage;
        public boolean hasNextPage=false;
        public List<sickbean> list;
    }
}
