/*
 * Holds the type and msg strings shared by the response classes that extend it.
 */
package pelravex.com.huanzhe.response;

public class BaseRes {
    public String type;
    public String msg;
}
