package pelravex.com.huanzhe.nim_chat.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A contact card sent in the chat: the title, and the avatar, name and account of the person introduced. */
public class PatientIntroAttachment implements MsgAttachment {
    /**
     * username is the account of the person introduced.
     */
    public String title;
    public String headUrl;
    public String name;
    public String username;
}
