package pelravex.com.huanzhe.nim_chat.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A prescription sent by the doctor: drugTaskDic is its id, or the prescription as JSON with its id. */
public class PatientPrescAttachment implements MsgAttachment {
    /**
     * One string in either form, so a reader must tell an id from JSON.
     */
    public String drugTaskDic;
}
