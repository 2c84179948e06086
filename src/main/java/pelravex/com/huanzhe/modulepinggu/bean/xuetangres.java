/*
 * A BaseRes subtype whose info field carries a list of xuetangbean records.
 */
package pelravex.com.huanzhe.modulepinggu.bean;

import java.util.List;

import pelravex.com.huanzhe.response.BaseRes;

public class xuetangres extends BaseRes {

    public List<xuetangbean> info;

    /**
     * A non-static inner class. Every field is a String, including bloodSugar and bloodMill, so
     * callers must parse them before doing arithmetic.
     */
    public class xuetangbean {

        public String id;
        public String token;
        public String username;
        public String createDate;
        public String delFlag;
        public String bloodMill;
        public String bloodSugar;
        public String xuetangtime;
    }
}
