package pelravex.com.huanzhe.module_hnlgb.bean;

/**
 * Carries only an int tag; listeners must agree on what each type value means.
 */
public class EvenJumpBean {
    public EvenJumpBean(int type){
        this.type = type;
    }
    // Kind of jump or refresh event
    public int type;
}
