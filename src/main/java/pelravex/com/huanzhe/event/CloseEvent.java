/*
 * Carries an integer type with a close notification; the empty constructor leaves type 0.
 */
package pelravex.com.huanzhe.event;

/**
 * 关闭倒计时，进行下一个
 */

public class CloseEvent {


    public int type;

    public CloseEvent() {

    }

    public CloseEvent(int type) {
        this.type = type;
    }
}
