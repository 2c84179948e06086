/*
 * Declares an empty class whose instances hold no state or behavior.
 */
package pelravex.com.huanzhe.module_hnlgb.bean;

public class WebreloadEven {

    public WebreloadEven() {
    }


}
