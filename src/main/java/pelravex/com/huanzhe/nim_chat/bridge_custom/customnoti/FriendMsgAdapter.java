/*
 * Shows friend-request notifications as list rows and passes accept or refuse taps on. getView
 * reuses rows through Holder and fills the avatar, nick, doctor badge and message from each
 * FriendnotiBean. The action code decides whether a row shows buttons or a status line. Taps go to
 * the ClickListener given at construction, along with the requester's account.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;

public class FriendMsgAdapter extends MyBaseAdapter<FriendnotiBean> {
    private ClickListener listener;

    public FriendMsgAdapter(Context mcontext, List<FriendnotiBean> mList, ClickListener listener) {
        super(mcontext, mList);
        this.listener = listener;
    }

    /**
     * account is the row's fromuser. agree is true for the accept button and false for refuse.
     * isdoc is true when imdoc equals 1.
     */
    public interface ClickListener {
        void onClick(String account, boolean agree, boolean isdoc);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated only when there is no view to recycle. Its Holder is stored as the
        // tag, so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_friend_msg, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // INVISIBLE keeps the badge's space in the layout when imdoc is not 1.
        holder.txisdoc.setVisibility(mList.get(position).imdoc == 1 ? View.VISIBLE : View.INVISIBLE);
        MyUserInfoCache.getInstance().setUserAvatarTemp(mcontext,mList.get(position).avatar,holder.avatar);
        holder.txnickname.setText(mList.get(position).nick);

        // A null or empty msg shows a default greeting instead.
        holder.txreason.setText(TextUtils.isEmpty(mList.get(position).msg) ? "加个好友吧!" : mList.get(position).msg);
        // Action 1 shows the buttons. Actions 2 and 4 show a status whose text depends on whether
        // fromuser is the current account. Any other code changes neither view, so the row keeps
        // whatever it had before.
        switch (mList.get(position).action) {
            case 1: // 添加好友请求
                holder.linbtn.setVisibility(View.VISIBLE);
                holder.txstate.setVisibility(View.GONE);
                break;
            case 2: // 已同意
                holder.linbtn.setVisibility(View.GONE);
                holder.txstate.setVisibility(View.VISIBLE);
                holder.txstate.setText(mList.get(position).fromuser.equals(NimUIKit.getAccount()) ? "已同意" : "对方同意了您的好友请求");
                break;
            case 4: // 已拒绝
                holder.linbtn.setVisibility(View.GONE);
                holder.txstate.setVisibility(View.VISIBLE);
                holder.txstate.setText(mList.get(position).fromuser.equals(NimUIKit.getAccount()) ? "已拒绝" : "对方拒绝了您的好友申请");
                break;
        }
        String fromuser = mList.get(position).fromuser;
        boolean isdoc = mList.get(position).imdoc == 1 ? true : false;
        // The listeners are set again on every bind, so they capture this row's fromuser and isdoc
        // rather than those of the row the view was recycled from.
        holder.btnagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(fromuser, true, isdoc);
            }
        });
        holder.btnre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(fromuser, false, isdoc);
            }
        });
        return convertView;
    }

    class Holder {
        @BindView(R.id.avatar)
        RoundedImageView avatar;
        @BindView(R.id.name)
        TextView txnickname;
        @BindView(R.id.tx_isdoc)
        TextView txisdoc;
        @BindView(R.id.tx_reason)
        TextView txreason;
        @BindView(R.id.btag_friend)
        Button btnagree;
        @BindView(R.id.btre_friend)
        Button btnre;
        @BindView(R.id.lin_btn)
        LinearLayout linbtn;
        @BindView(R.id.tx_state)
        TextView txstate;  // 状态

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
