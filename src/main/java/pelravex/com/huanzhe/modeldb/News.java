/*
 * Declares an empty class with no fields or methods.
 */
package pelravex.com.huanzhe.modeldb;

public class News {
}
