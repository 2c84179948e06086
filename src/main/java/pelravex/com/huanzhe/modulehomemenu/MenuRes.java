package pelravex.com.huanzhe.modulehomemenu;

/**
 * The server's answer to /API/V2/getHomeModule: statuscode "0" when the user has a saved home
 * menu, whose entries are the JSON text moduleJson (as posted to /API/V2/replaceHomeModule).
 */
public class MenuRes {
    /**
     * This is compared as a string. "0" means the user has a saved home menu, and only then is
     * info expected.
     */
    public String statuscode;
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String moduleJson;

        public String getModuleJson() {
            return moduleJson;
        }
    }
}
