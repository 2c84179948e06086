package pelravex.com.huanzhe.response;

/**
 * A row of the doctor search: a doctor (doctorId, username, image), a hospital or a department.
 */
public class res_search {

    /**
     * All three kinds of row share this class, and the fields of the other kinds stay null.
     */
    public static class all {
        public String doctorId;
        public String username;
        public String image;
        public String hospitalId;
        public String hospitalName;
        /**
         * An int, so it stays 0 when absent.
         */
        public int deptId;
        public String deptName;

        public String getDoctorId() {
            return doctorId;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public int getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
