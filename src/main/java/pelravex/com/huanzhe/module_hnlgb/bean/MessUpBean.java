/*
 * Carries one int, num, set by the constructor and publicly writable afterwards.
 */
package pelravex.com.huanzhe.module_hnlgb.bean;

public class MessUpBean {
    public int num;

    public MessUpBean(int num){
        this.num = num;
    }
}
