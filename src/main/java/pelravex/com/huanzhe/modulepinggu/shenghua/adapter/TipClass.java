/*
 * Plain data for one tip row: the range text, the tip text, and the colour string TipAdapter
 * parses.
 */
package pelravex.com.huanzhe.modulepinggu.shenghua.adapter;

public class TipClass {
    public String  range;
    public String  tip;
    public String color;
}
