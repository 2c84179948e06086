/*
 * Reads the video address and title from the Intent extras and starts playback at once in a
 * VideoView. A MediaController supplies play, pause and seek, and playback pauses when the screen
 * leaves the foreground.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseActivity;

/**
 * Plays one video: "videourl" under the title "videoname", with play and seek controls.
 */
public class JzVideoActivity extends MyBaseActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jz_video);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(v -> finish());
        titleBar.setTitle(getIntent().getStringExtra("videoname"));
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videourl")));
        // start may come before the stream is prepared; VideoView keeps the request and begins
        // playing once it is.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing restarts playback on return; the user resumes it from the controls.
        videoView.pause();
    }
}
