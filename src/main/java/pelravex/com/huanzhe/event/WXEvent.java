/*
 * Pairs a code string with a type, 1 for login and 2 for binding.
 */
package pelravex.com.huanzhe.event;

public class WXEvent {
    public WXEvent( String code,int type) {
        this.code = code;
        this.type = type;
    }

    public String code;
    public int type;//1.登录 2.绑定
}
