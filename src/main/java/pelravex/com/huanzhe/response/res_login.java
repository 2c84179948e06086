/*
 * Extends BaseRes's type and msg with info, url, a token and string profile fields such as
 * username, nickname, identity card and phone.
 */
package pelravex.com.huanzhe.response;

public class res_login extends BaseRes{

    public String info;
    public String url;
    public String token;
    public String headimg;
    public String username;
    public String disease;
    public String doctor;
    public String nickname;
    public String indentityCard;
    public String userPhone;
}
