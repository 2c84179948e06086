/*
 * Carries either a connection state or a measurement result to
 * BeneCheckActivity.onEventMainThread, which reads state first and then, through judgeResult, ok,
 * msg, type and the values.
 */
package pelravex.com.huanzhe.modulepinggu.beneCheck;

import android.text.TextUtils;

public class BeneEvent {


    public static final int STATE_DIS_CONNECTTED=-1;

    public static final int STATE_SEARCHING=0;

    public static final int STATE_FINNED=1;

    public static final int STATE_CONNECTTED=2;

    public static final int STATE_VALUE=3;

    public static final int TYPE_GLU=1;
    public static final int TYPE_UA=2;
    public static final int TYPE_CHOL=3;
    public static final int TYPE_HB=4;



    public boolean ok;
    public String msg="测量成功";

    public int type;
    public int value;
    public float mmolvalue;

    public int state=STATE_VALUE;

    /**
     * State-only events are always successful and leave type at 0, which matches no measurement
     * type.
     */
    public BeneEvent(int state){
        ok=true;
        this.state=state;
    }

    /**
     * state stays STATE_VALUE, so a failure built here reaches judgeResult as a value event and
     * its msg is shown.
     */
    public BeneEvent(boolean ok,String msg){
        this.ok=ok;
        this.msg=msg;

    }

    /**
     * An empty or null msg keeps the default success text.
     */
    public BeneEvent(boolean ok,String msg,int type,int value,float mmolvalue){
        this.ok=ok;
        if(!TextUtils.isEmpty(msg)){
            this.msg=msg;
        }
        this.type=type;
        this.value=value;
        this.mmolvalue=mmolvalue;

    }




}
