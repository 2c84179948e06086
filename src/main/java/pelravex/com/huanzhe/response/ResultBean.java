/*
 * Adds a single string info payload to BaseRes's type and msg.
 */
package pelravex.com.huanzhe.response;

public class ResultBean extends BaseRes{
    public String info;

}
