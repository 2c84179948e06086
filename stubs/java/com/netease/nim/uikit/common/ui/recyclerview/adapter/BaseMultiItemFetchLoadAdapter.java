package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NIM UI kit's chat message list adapter, which hands itself to each message
 * view holder: a row of a message with an attachment is shown by the view holder registered for
 * the attachment's class (NimUIKit.registerMsgItemViewHolder), a text message as its text.
 */
public class BaseMultiItemFetchLoadAdapter extends BaseAdapter {

    private List<IMMessage> messages = new ArrayList<>();

    public void setMessages(List<IMMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView goes unused, so each row builds a new holder, unlike the kit's recycling
        // RecyclerView adapter.
        IMMessage message = messages.get(position);
        if (message.getAttachment() == null) {
            TextView text = new TextView(parent.getContext());
            text.setText(message.getContent());
            return text;
        }
        try {
            MsgViewHolderBase holder = NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass())
                    .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return holder.bind(parent.getContext(), message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
