/*
 * Pairs a score label with its text description for one row.
 */
package pelravex.com.huanzhe.moudlecopd;

public class BorgBean {
    public String score;
    public String des;

    public BorgBean(String score, String des) {
        this.score = score;
        this.des = des;
    }
}
