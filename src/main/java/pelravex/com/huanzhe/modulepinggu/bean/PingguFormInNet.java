/*
 * A plain data holder. bmih and bmiw start at 0, mills is a long, and result and value are
 * Strings.
 */
package pelravex.com.huanzhe.modulepinggu.bean;

public class PingguFormInNet {

    public int bmih = 0;
    public int bmiw = 0;
    public long mills;
    public String result;
    public int type;
    public String value;
}
