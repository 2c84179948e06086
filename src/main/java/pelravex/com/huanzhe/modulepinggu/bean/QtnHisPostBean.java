package pelravex.com.huanzhe.modulepinggu.bean;

/**
 * Body of /sys/qtn/list: whose questionnaires, and of which type.
 */
public class QtnHisPostBean {
    /**
     * type must match the type the questionnaires were saved with.
     */
    private String patientId;
    private String type;

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
