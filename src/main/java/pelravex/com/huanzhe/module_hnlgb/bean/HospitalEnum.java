/*
 * Maps the codes "1", "2" and "3" to fixed text labels; getCodeValue scans the constants in
 * declaration order.
 */
package pelravex.com.huanzhe.module_hnlgb.bean;

public enum HospitalEnum {
    BadStatusEnum_1("1","一级医院"),
    BadStatusEnum_2("2","二级医院"),
    BadStatusEnum_3("3","三级医院"),
    ;

    private String code;
    private String codeValue;
    HospitalEnum(String code , String codeValue) {
        this.code = code;
        this.codeValue = codeValue;
    }

    /**
     * A null or unknown code such as "4" falls through the loop and yields an empty string, never
     * null.
     */
    public static String getCodeValue(String code) {
        for (HospitalEnum type : HospitalEnum.values()) {
            if (type.code.equals(code)) {
                return type.codeValue;
            }
        }
        return "";
    }
}
