package pelravex.com.huanzhe.response;

/**
 * The reply of /acc/patient/info/token: the logged-in patient's id (also the IM account), ID card,
 * name and avatar.
 */
public class res_info_token {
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

    public static class Data {
        /**
         * The same id serves as the IM account.
         */
        private String id;
        private String idcard;
        private String name;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
