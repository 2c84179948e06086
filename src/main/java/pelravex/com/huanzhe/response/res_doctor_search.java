package pelravex.com.huanzhe.response;

import java.util.List;

/**
 * Answer of /acc/doctor/search: success "0" and the doctors whose name, hospital or department
 * holds the keyword.
 */
public class res_doctor_search {
    /**
     * Success is a string: "0" means success.
     */
    private String success;
    private String message;
    /**
     * Null when the answer carries no data.
     */
    private List<Doctor> data;

    public String getSuccess() {
        return success;
    }

    public List<Doctor> getData() {
        return data;
    }

    public static class Doctor {
        private String id;
        private String name;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
