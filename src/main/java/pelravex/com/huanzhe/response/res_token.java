package pelravex.com.huanzhe.response;

/**
 * The reply of /auth/token: "0" in success and the token that later calls carry, or the server's
 * message.
 */
public class res_token {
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
         * The token that later calls carry.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
