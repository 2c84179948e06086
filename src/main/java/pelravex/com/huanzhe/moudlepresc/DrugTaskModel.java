package pelravex.com.huanzhe.moudlepresc;

import java.util.List;

/**
 * Reply of /med/getPrescriptionHistoryInfo: the patient's past prescriptions (ended or stopped).
 */
public class DrugTaskModel {
    private String success;
    private String message;
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A past prescription: the same fields as one under way. */
    public static class DataBean extends res_getPrescriptionInfo.DataBean {
    }
}
