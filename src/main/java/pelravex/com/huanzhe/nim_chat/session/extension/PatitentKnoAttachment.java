package pelravex.com.huanzhe.nim_chat.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** An article sent by the doctor: the message title, the article's title, address and picture. */
public class PatitentKnoAttachment implements MsgAttachment {
    /**
     * title belongs to the message, and patientLearnTitle to the article.
     */
    public String title;
    public String patientLearnTitle;
    public String patientLearnUrl;
    public String patientLearnPicUrl;
}
