/*
 * Carries the chosen disease name to listeners after selection.
 */
package pelravex.com.huanzhe.event;

/**
 * SickModifyActivity 选择完病种后 刷新infoactivity
 */

public class SickChoseEvent {
    public String sick;

    public SickChoseEvent(String sick) {
        this.sick = sick;
    }

}
