/*
 * Shows a patient-introduction card in the chat list. inflateContentView finds the avatar,
 * nickname, title and content views in nim_item_intropatient. On each bind, bindContentView copies
 * the avatar URL, name and title from the PatientIntroAttachment into those views. Text colour
 * follows the sender, and a click runs only the base behaviour.
 */
package pelravex.com.huanzhe.nim_chat.session.viewholder;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.xyjtech.laoganbu.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pelravex.com.huanzhe.DemoCache;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientIntroAttachment;

public class MsgViewHolderPatientIntro extends MsgViewHolderBase{
    private ImageView avatar;
    private TextView nickname;
    private TextView title;
    private LinearLayout lincontent;
    private String username;
    private String strtitle;
    private PatientIntroAttachment patientIntroAttachment;
    public MsgViewHolderPatientIntro(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // The view is looked up as a CircleImageView but kept in a plain ImageView field, which is
        // the type passed to setUserAvatarTemp.
        avatar=(CircleImageView) findViewById(R.id.avatar);
        nickname=(TextView) findViewById(R.id.nickname);
        title=(TextView)findViewById(R.id.title);
        lincontent=(LinearLayout)findViewById(R.id.lin_content);
    }

    @Override
    protected void bindContentView() {
        patientIntroAttachment=(PatientIntroAttachment) message.getAttachment();
        // The avatar is loaded from the attachment's own headUrl through MyUserInfoCache, not from
        // the sender's profile.
        MyUserInfoCache.getInstance().setUserAvatarTemp(context,patientIntroAttachment.headUrl,avatar);
        nickname.setText(patientIntroAttachment.name);
        username=patientIntroAttachment.username;
        strtitle=patientIntroAttachment.title;
        title.setText(strtitle);
        // Each branch sets both the title and nickname colours, so a recycled holder does not
        // carry over the colour of the message it showed before. Own messages get white text and
        // others get tx_main.
        if (message.getFromAccount().equals(DemoCache.getAccount())){
            title.setTextColor(Color.parseColor("#ffffff"));
            nickname.setTextColor(Color.parseColor("#ffffff"));
        }else {
            title.setTextColor(context.getResources().getColor(R.color.tx_main));
            nickname.setTextColor(context.getResources().getColor(R.color.tx_main));
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_item_intropatient;
    }
}
