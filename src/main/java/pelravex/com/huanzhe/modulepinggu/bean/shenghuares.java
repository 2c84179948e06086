/*
 * A BaseRes subtype whose info field carries a list of shenghuabean records.
 */
package pelravex.com.huanzhe.modulepinggu.bean;

import java.util.List;

import pelravex.com.huanzhe.response.BaseRes;

public class shenghuares extends BaseRes {

    public List<shenghuabean> info;

    /**
     * A non-static inner class, so each instance belongs to an enclosing shenghuares. result and
     * type are ints, while value and unit are Strings.
     */
    public class shenghuabean {

        public String id;
        public String token;
        public String username;
        public String createDate;
        public String delFlag;
        public int result;
        public int type;
        public String unit;
        public String value;
    }
}
