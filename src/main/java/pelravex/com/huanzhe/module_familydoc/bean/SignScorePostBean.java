package pelravex.com.huanzhe.module_familydoc.bean;

/**
 * Body of /acc/sign/scores: a patient's rating (score "1" to "5") and review of the doctor of a
 * signed package.
 */
public class SignScorePostBean {
    /**
     * Field names become the JSON keys of the body, so renaming one changes the request.
     */
    private String doctorId;
    private String patientId;
    private String packageId;
    /**
     * The score is a string from "1" to "5", not a number.
     */
    private String score;
    private String content;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
