package pelravex.com.huanzhe.wxapi;

/**
 * WeChat's user info (sns/userinfo): the union id that the app logs in with, the nickname and the
 * avatar URL.
 */
public class WxUser {

    /**
     * Field names match the keys of WeChat's JSON reply; a renamed field is no longer filled.
     */
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
