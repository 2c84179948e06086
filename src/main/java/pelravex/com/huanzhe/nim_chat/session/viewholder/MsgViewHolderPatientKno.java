/*
 * Displays a shared patient-education article. On bind it shows the article title, the card title
 * and a picture from the PatitentKnoAttachment, and it remembers the article link. A click then
 * opens TechKnoActivity on that link. Because linkurl is rewritten on every bind, a recycled
 * holder always opens the link of the message it currently shows.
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
import pelravex.com.huanzhe.moudleouthos.TechKnoActivity;
import pelravex.com.huanzhe.nim_chat.session.extension.PatitentKnoAttachment;

public class MsgViewHolderPatientKno extends MsgViewHolderBase{
    private RoundedImageView icon;
    private TextView knotitle;
    private TextView title;
    private String strtitle;
    private PatitentKnoAttachment patitentKnoAttachment;
    private String linkurl;
    public MsgViewHolderPatientKno(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        icon=(RoundedImageView)findViewById(R.id.knoicon);
        knotitle=(TextView) findViewById(R.id.knotitle);
        title=(TextView)findViewById(R.id.title);
    }

    @Override
    protected void bindContentView() {
        patitentKnoAttachment=(PatitentKnoAttachment) message.getAttachment();
        knotitle.setText(patitentKnoAttachment.patientLearnTitle);
        // Kept in a field for onItemClick, which passes it to TechKnoActivity.Launch.
        linkurl= patitentKnoAttachment.patientLearnUrl;
        // Every '|' character is stripped from the picture URL before loading, so "a|b.png"
        // becomes "ab.png". The pipe is escaped because replaceAll takes a regex.
        MyUserInfoCache.getInstance().setUserAvatarTemp(context,patitentKnoAttachment.patientLearnPicUrl.replaceAll("\\|",""),icon);
        strtitle=patitentKnoAttachment.title;
        title.setText(strtitle);
        // Own messages get white title and article text, and others get tx_main. Both views are
        // set in each branch so recycled holders reset.
        if (message.getFromAccount().equals(DemoCache.getAccount())){
            title.setTextColor(Color.parseColor("#ffffff"));
            knotitle.setTextColor(Color.parseColor("#ffffff"));
        }else {
            title.setTextColor(context.getResources().getColor(R.color.tx_main));
            knotitle.setTextColor(context.getResources().getColor(R.color.tx_main));
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        TechKnoActivity.Launch(context,linkurl);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_item_knopatient;
    }
}
