/*
 * Holds the server's hospitals-by-city reply as Gson fills it: a status, a message and the list of
 * hospitals.
 */
package pelravex.com.huanzhe.module_stroke_aidmap.bean;

import java.util.List;

/**
 * Reply of the stroke aid hospitals of a city; the coordinates and star level are decimal strings.
 */
public class CityBean {

    /**
     * HospitalListActivity treats "0" as success.
     */
    private String success;
    private String message;
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One hospital. Latitude and longitude are decimal strings that callers parse before computing
     * distances.
     */
    public static class DataBean {
        private String name;
        private String address;
        private String latitude;
        private String longitude;
        private String starLevel;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getStarLevel() {
            return starLevel;
        }
    }
}
