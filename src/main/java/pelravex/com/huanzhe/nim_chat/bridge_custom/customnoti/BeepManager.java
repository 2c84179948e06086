/*
 * Plays the R.raw.msg sound through one prepared MediaPlayer. The constructor builds and prepares
 * the player once. playBeepSound starts it and onCompletion rewinds it. onError or close release
 * it and null the field, after which playBeepSound does nothing. The methods that change or play
 * the field are synchronized on the instance.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.customnoti;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.xyjtech.laoganbu.R;

import java.io.Closeable;
import java.io.IOException;

public class BeepManager
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {

    private static final String TAG = "BeepManager";

    /**
     * The constructor overwrites this with the ring stream's volume index as a float, so index 5
     * becomes 5.0f. buildMediaPlayer then passes it to setVolume for both channels.
     */
    private float BEEP_VOLUME = 0.10f;
    private MediaPlayer mediaPlayer;
    private Context activity;


    /**
     * Builds the player eagerly; if the raw resource cannot be opened, mediaPlayer stays null and
     * playBeepSound does nothing.
     */
    public BeepManager(Context activity) {
        this.activity = activity;
        this.mediaPlayer = null;
        AudioManager audioService = ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        int streamVolume = audioService.getStreamVolume(AudioManager.STREAM_RING);
        BEEP_VOLUME = (float) streamVolume * 1.0f;
        if (mediaPlayer == null) {
            mediaPlayer = buildMediaPlayer(activity);
        }

    }

    public synchronized void playBeepSound() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private MediaPlayer buildMediaPlayer(Context activity) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            // The raw resource is read through its file descriptor, using its start offset and
            // length. The descriptor is closed in finally once setDataSource has taken it. prepare
            // runs synchronously, and any IOException releases the player and returns null.
            AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.msg);
            try {
                mediaPlayer.setDataSource(
                        file.getFileDescriptor(),
                        file.getStartOffset(),
                        file.getLength());
            } finally {
                file.close();
            }
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            mediaPlayer.release();
            return null;
        }
    }

    /**
     * Rewinds to the start so the next playBeepSound call plays the whole sound again.
     */
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }

    /**
     * Any error except server-died releases the player and nulls the field, so later playBeepSound
     * calls do nothing; returning true marks the error as handled.
     */
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        if (what != MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // possibly media player error, so release it
            mp.release();
            mediaPlayer = null;
        }
        return true;
    }

    public synchronized void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
