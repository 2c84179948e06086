package pelravex.com.huanzhe.response;

import java.util.List;

/**
 * Answer of the doctors of a hospital or a department: the doctors in result.
 */
public class res_serarch_personbean {
    /**
     * Null when the answer has no result.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String doctorId;
        private String username;
        private String image;

        public String getDoctorId() {
            return doctorId;
        }

        public String getUsername() {
            return username;
        }

        public String getImage() {
            return image;
        }
    }
}
