package pelravex.com.huanzhe.wxapi;

/**
 * WeChat's reply to an authorization code (sns/oauth2/access_token): the access token and the
 * user's openid for the user info.
 */
public class Wxtoken {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
