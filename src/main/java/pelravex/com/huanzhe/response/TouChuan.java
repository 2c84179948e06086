/*
 * Carries one action string and nothing else.
 */
package pelravex.com.huanzhe.response;

public class TouChuan {
    public String action;
}
