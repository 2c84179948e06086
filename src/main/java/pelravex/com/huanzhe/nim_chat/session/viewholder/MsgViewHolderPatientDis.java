/*
 * Renders a chat message carrying a PatientDisAttachment: it looks up three views once, then on
 * each bind loads the avatar from the attachment's headUrl, shows the attachment's name and
 * colours the text by sender. A click runs only the base class handling.
 */
package pelravex.com.huanzhe.nim_chat.session.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.DemoCache;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientDisAttachment;

public class MsgViewHolderPatientDis extends MsgViewHolderBase{
    private RoundedImageView avatar;
    private TextView txdes;
    private TextView title;
    private PatientDisAttachment patientDisAttachment;
    private String username;
    private String disid;
    public MsgViewHolderPatientDis(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        // These ids must exist in nim_item_patientdis, the layout returned by getContentResId, and
        // the casts assume those view types.
        avatar=(RoundedImageView) findViewById(R.id.img_avatar);
        txdes=(TextView)findViewById(R.id.tx_content);
        title=(TextView)findViewById(R.id.title);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes the adapter routes only messages with this attachment type to this
        // holder.
        patientDisAttachment=(PatientDisAttachment)message.getAttachment();
        MyUserInfoCache.getInstance().setUserAvatarTemp(context,patientDisAttachment.headUrl,avatar);
        txdes.setText(patientDisAttachment.name);
        disid=patientDisAttachment.discussID;
        // Both branches set both colours, so a recycled holder never keeps the previous message's
        // colour. Own messages get white text and others get tx_main.
        if (message.getFromAccount().equals(DemoCache.getAccount())){
            title.setTextColor(Color.parseColor("#ffffff"));
            txdes.setTextColor(Color.parseColor("#ffffff"));
        }else {
            title.setTextColor(context.getResources().getColor(R.color.tx_main));
            txdes.setTextColor(context.getResources().getColor(R.color.tx_main));
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_item_patientdis;
    }
}
