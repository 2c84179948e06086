/*
 * Holds one consultation price entry, with its type and fee kept as strings, and is Serializable
 * for Intent extras.
 */
package pelravex.com.huanzhe.modulechat.ui.paymodel;

import java.io.Serializable;

public class QuerypriceBean implements Serializable {

    public String id;
    public String consultprojectsType;
    public String consultprojectsFee;
    public String createDate;
    public String username;
    public String token;
}
