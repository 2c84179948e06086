package pelravex.com.huanzhe.modulehome;

/**
 * Holds two strings, an int perscroe and a chosed flag.
 */
public class Chose {
    public String sleft;
    public String sright;
    public int perscroe;
    public boolean chosed;
}
