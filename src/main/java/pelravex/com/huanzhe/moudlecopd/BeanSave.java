/*
 * Plain holder for one saved record: nested integer maps keyed by integer, a completion flag per
 * key, text fields for patient details, and paired start and end readings. pause and mmrcchosed
 * start at -1 and sted at an empty string, so those three fields are never zero or null before
 * assignment.
 */
package pelravex.com.huanzhe.moudlecopd;

import java.util.Map;

public class BeanSave {
    public Map<Integer, Map<Integer, Integer>> STs;
    public Map<Integer, Map<Integer, Integer>> Objs;
    public Map<Integer, Boolean> completes;
    public String fenji;
    public String age;
    public String sex;
    public String high;
    public String weight;
    public String walk;
    public String sicknum;
    public String zhengzhuang;
    public String yaowu1;
    public String yaowu2;
    public String beizhu;
    public String zhenduan;


    public String startxinlv; //开始状态心率
    public String startxueya;//血压
    public String startborg;
    public String startspo;
    public String starthuxi;
    public String starttime;


    public String endxinlv; //结束状态心率
    public String endxueya;//血压
    public String endborg;
    public String endspo;
    public String endhuxi;
    public String endtime;


    public String date;
    public String uuid;
    public int pause = -1;

    public int mmrcchosed = -1;

    public String username;

    public String sted = "";
}
