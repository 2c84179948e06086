package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

/**
 * Reply of the department list: the main departments, each holding its sub-departments, whose
 * deptId the doctor schedule is asked for.
 */
public class LgbDeptBean {

    private String success;
    private String message;
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A department; children is empty or missing for a sub-department.
     */
    public static class DataBean {
        /**
         * The id of a sub-department is the one sent when asking for its doctors.
         */
        private String deptId;
        private String deptName;
        /**
         * The same type nests, so a null list here should be read as "no sub-departments".
         */
        private List<DataBean> children;

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public List<DataBean> getChildren() {
            return children;
        }
    }
}
