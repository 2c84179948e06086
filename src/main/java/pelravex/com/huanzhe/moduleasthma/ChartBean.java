/*
 * Holds one chart record of text fields and an int pef value; getdate returns characters 5 through
 * 10 of update_date.
 */
package pelravex.com.huanzhe.moduleasthma;

public class ChartBean {
    public String remarks;
    public int pef;
    public String update_date;



    public String zhengzhuang;
    public String yongyao;

    public String getdate() {
        return update_date.substring(5, 11);
    }
}
