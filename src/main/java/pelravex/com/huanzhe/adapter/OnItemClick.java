/*
 * Callback that reports a click on the item at a given position.
 */
package pelravex.com.huanzhe.adapter;

public interface OnItemClick {
    void click(int position);
}
