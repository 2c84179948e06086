/*
 * Plain holder that Gson fills from the team info answer and that callers read through its
 * getters; nothing in it is computed.
 */
package pelravex.com.huanzhe.module_familydoc.bean;

/**
 * Answer of /acc/sign/team/info: the family doctor team, its counts of doctors, signed households
 * and ratings, and the mean score of the ratings.
 */
public class TeamInfoBean {
    private String success;
    private String message;
    private Data data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The team itself. Gson leaves it null when the answer carries no data object, so check it
     * before calling its getters.
     */
    public static class Data {
        private String id;
        private String name;
        private String orgName;
        private String profile;
        private String leaderId;
        /**
         * The counts and the mean score are kept as String, so a number in the JSON arrives in its
         * text form and must be parsed before any arithmetic.
         */
        private String doctorCount;
        private String houseCount;
        private String feedbackCount;
        private String scores;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getProfile() {
            return profile;
        }

        public String getLeaderId() {
            return leaderId;
        }

        public String getDoctorCount() {
            return doctorCount;
        }

        public String getHouseCount() {
            return houseCount;
        }

        public String getFeedbackCount() {
            return feedbackCount;
        }

        public String getScores() {
            return scores;
        }
    }
}
