/*
 * Declares PatientInfoBean, an empty class with no fields or methods.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.bean;

public class PatientInfoBean {
}
