package pelravex.com.huanzhe.moudledoctor.bean;

/**
 * Reply of /API/V2.1/isBindingEquipmentByEquipmentCode: whether the device is bound ("YES" or
 * "NO") and, when it is, the id and nickname of the user who holds it.
 */
public class BoundUserBean {
    private String type;
    private String msg;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Compared as the strings "YES" and "NO".
         */
        private String isBindingEquipment;
        /**
         * Set only when the device is bound.
         */
        private String userHealthExt;
        private String nickname;

        public String getIsBindingEquipment() {
            return isBindingEquipment;
        }

        public String getUserHealthExt() {
            return userHealthExt;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
