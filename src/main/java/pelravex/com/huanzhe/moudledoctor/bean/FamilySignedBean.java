package pelravex.com.huanzhe.moudledoctor.bean;

import java.util.List;

/**
 * Answer of /acc/patient/family: the householder (empty familyName) and the family members
 * under the account, each with its relation to the householder; flag marks the one the app
 * works as.
 */
public class FamilySignedBean {
    /**
     * "0" on success. FamilySignedActivity shows message for any other value.
     */
    private String success;
    private String message;
    private List<InfoBean> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<InfoBean> getData() {
        return data;
    }

    public static class InfoBean {
        private String id;
        private String name;
        private String familyName;
        /**
         * Set on the phone by FamilySignedActivity, comparing id with the stored KEY_CHAT_ID.
         */
        private boolean flag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
