/*
 * A plain holder of seven public string fields, used as one element of Res_chose.info.
 */
package pelravex.com.huanzhe.moudledoctor.bean;

public class ChoseItem {
    public String f01;
    public String f02;
    public String f03;
    public String f04;
    public String f05;
    public String f06;
    public String f07;
}
