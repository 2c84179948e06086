package pelravex.com.huanzhe.response;

/**
 * Answer of /acc/sign/team/exist-sign-team-by-patientid: data.flag "0" no signed doctor, "1" a
 * doctor team (teamId), "2" a single doctor (doctorId).
 */
public class res_isFamilyDocTeam {
    public String success;
    public String message;
    public Data data;

    public static class Data {
        /**
         * Only the id that matches flag is filled: teamId for "1", doctorId for "2".
         */
        public String flag;
        public String teamId;
        public String doctorId;
    }
}
