package pelravex.com.huanzhe.modulepinggu.bean;

/**
 * Body of /sys/qtn/edit: a questionnaire's content (itself JSON) of one type; with an id the
 * stored one is replaced, without one a new one is kept.
 */
public class QtnSavePostBean {
    /**
     * Null id adds a new questionnaire. The id of a stored Data replaces that one.
     */
    private String id;
    private String patientId;
    private String type;
    /**
     * JSON kept as a string, so it is sent as text inside the body.
     */
    private String content;

    public void setId(String id) {
        this.id = id;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
