package pelravex.com.huanzhe.module_familydoc.bean;

import java.util.List;

/**
 * Answer of /acc/sign/team/lst-team-members: the doctors of a team; teamLeader "1" marks its
 * leader.
 */
public class FamilyDocTeamMember {
    public String success;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public String avatar;
        public String title;
        public String orgName;
        public String country;
        public String department;
        /**
         * teamLeader is a string: compare it with "1", not as a boolean.
         */
        public String teamLeader;
    }
}
