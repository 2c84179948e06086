package pelravex.com.huanzhe.nim_chat.session.viewholder;

import java.util.List;

/** Body of /med/addUserPrescriptionRecordsInfo: the patient accepts the prescriptions of these codes. */
public class AddUserPrescriptionRecordsInfo {
    public String patientId;
    /**
     * One code for each prescription accepted.
     */
    public List<String> codes;
}
