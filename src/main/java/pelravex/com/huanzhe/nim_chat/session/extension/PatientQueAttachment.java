package pelravex.com.huanzhe.nim_chat.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A follow-up questionnaire sent by the doctor: its title and name, its kind and address. */
public class PatientQueAttachment implements MsgAttachment {
    public String title;
    public String name;
    /**
     * The kind of questionnaire, which goes with loveVisitUrl.
     */
    public String loveVisitType;
    public String loveVisitUrl;
}
