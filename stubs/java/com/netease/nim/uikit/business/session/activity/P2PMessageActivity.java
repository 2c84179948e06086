package com.netease.nim.uikit.business.session.activity;

import android.app.ListActivity;
import android.os.Bundle;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Stand-in for the NIM UI kit's chat with one account (extra "account"): a plain list of the
 * session's messages, sent and received, that MsgService keeps, each row shown through the view
 * holder registered for its attachment; a message sent or received while it is open is added. The
 * kit's real chat screen (input panel, emoji, voice, pictures) is not rebuilt.
 */
public class P2PMessageActivity extends ListActivity {

    private final BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter();

    private final Observer<List<IMMessage>> received = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            refresh();
        }
    };

    private final Observer<IMMessage> sent = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(adapter);
        refresh();
        observe(true);
    }

    @Override
    protected void onDestroy() {
        observe(false);
        super.onDestroy();
    }

    private void observe(boolean register) {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeReceiveMessage(received, register);
        observe.observeMsgStatus(sent, register);
    }

    private void refresh() {
        adapter.setMessages(NIMClient.getService(MsgService.class).sessionMessages(getIntent().getStringExtra("account")));
    }
}
