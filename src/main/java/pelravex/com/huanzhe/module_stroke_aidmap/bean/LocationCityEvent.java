/*
 * Event object that carries a city name, with the choice index choose set to -1 by default.
 */
package pelravex.com.huanzhe.module_stroke_aidmap.bean;

public class LocationCityEvent {
    public int choose = -1;
    public String name;
}
