/*
 * A BaseRes subtype whose info field carries a list of xueyangbean records.
 */
package pelravex.com.huanzhe.modulepinggu.bean;

import java.util.List;

import pelravex.com.huanzhe.response.BaseRes;

public class xueyangres extends BaseRes {

    public List<xueyangbean> info;

    /**
     * A non-static inner class. bloodOxygen and heartRate are held as Strings, and there is no
     * delFlag field, unlike the sibling record types.
     */
    public class xueyangbean {

        public String id;
        public String token;
        public String username;
        public String createDate;
        public String bloodOxygen;
        public String heartRate;
    }
}
