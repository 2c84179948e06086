package pelravex.com.huanzhe.nim_chat.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A doctor's discussion of the patient sent in the chat: the patient's avatar and name, the discussion's id. */
public class PatientDisAttachment implements MsgAttachment {
    /**
     * All fields are public and start as null until filled.
     */
    public String headUrl;
    public String name;
    public String discussID;
}
