/*
 * Renders a questionnaire card from a PatientQueAttachment, showing its title and name. On click
 * it opens OutHightBloodActivity with the sender's account and the attachment's visit type and
 * visit URL. The attachment is kept in a field so the click handler uses the one from the latest
 * bind.
 */
package pelravex.com.huanzhe.nim_chat.session.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.DemoCache;
import pelravex.com.huanzhe.moudleouthos.OutHightBloodActivity;
import pelravex.com.huanzhe.nim_chat.session.extension.PatientQueAttachment;

public class MsgViewHolderPatientQue extends MsgViewHolderBase{
    private TextView txstate;
    private TextView txtitle;
    PatientQueAttachment patientQueAttachment;
    public MsgViewHolderPatientQue(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        txstate=(TextView)findViewById(R.id.quedes);
        txtitle=(TextView)findViewById(R.id.title);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes only questionnaire messages are routed to this holder.
        patientQueAttachment=(PatientQueAttachment) message.getAttachment();
        txtitle.setText(patientQueAttachment.title);
        txstate.setText(patientQueAttachment.name);
        patientQueAttachment.loveVisitType.equals("0");
        // Own messages get white text and others get tx_main. Both views are set in each branch so
        // recycled holders reset.
        if (message.getFromAccount().equals(DemoCache.getAccount())){
            txtitle.setTextColor(Color.parseColor("#ffffff"));
            txstate.setTextColor(Color.parseColor("#ffffff"));
        }else {
            txstate.setTextColor(context.getResources().getColor(R.color.tx_main));
            txtitle.setTextColor(context.getResources().getColor(R.color.tx_main));

        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Passes the message sender's account, not the current user's, along with the visit type
        // and URL.
        OutHightBloodActivity.Launch(context,message.getFromAccount(),patientQueAttachment.loveVisitType,patientQueAttachment.loveVisitUrl);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_item_que;
    }
}
