package pelravex.com.huanzhe.nim_chat.avchat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

import pelravex.com.huanzhe.nim_chat.avchat.AVChatProfile;

/**
 * The screen of a call coming in: who calls; a tap hangs up. The audio and video themselves need
 * the IM's call engine, which isn't here (see README), so nothing is heard or seen.
 */
public class AVChatActivity extends Activity {

    /**
     * data is not used. FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
     * activity, and Android refuses such a start without it.
     */
    public static void incomingCall(Context context, AVChatData data, String displayName, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra("displayName", displayName);
        intent.putExtra("source", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and cleared in onDestroy, so the flag holds for exactly the life of this
        // screen.
        AVChatProfile.getInstance().setAVChatting(true);
        TextView caller = new TextView(this);
        caller.setGravity(Gravity.CENTER);
        caller.setText(getIntent().getStringExtra("displayName") + " 来电");
        caller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(caller);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared however the screen ends, whether by the tap or by the system.
        AVChatProfile.getInstance().setAVChatting(false);
    }
}
