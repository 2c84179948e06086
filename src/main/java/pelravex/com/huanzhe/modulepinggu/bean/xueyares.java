/*
 * A BaseRes subtype whose info field carries a list of xueyabean records.
 */
package pelravex.com.huanzhe.modulepinggu.bean;

import java.util.List;

import pelravex.com.huanzhe.response.BaseRes;

public class xueyares extends BaseRes {

    public List<xueyabean> info;

    /**
     * A non-static inner class. The two pressure values and breathHeartRate are all Strings, so
     * numeric comparisons need parsing first.
     */
    public class xueyabean {

        public String id;
        public String token;
        public String username;
        public String createDate;
        public String delFlag;
        public String breathHeartRate;
        public String breathHighPressure;
        public String breathLowPressure;
    }
}
