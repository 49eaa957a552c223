// Stand-in for the ijkplayer native player (not served): decodes nothing, reports prepared and then the buffering end
// (MEDIA_INFO_BUFFERING_END) a player reports once a network clip can play, and keeps play state and position.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri uri;
    private boolean playing;
    private long position;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    /**
     * Loads no native library and ignores the loader in this stub, unlike ijkplayer, which loads
     * its native libraries here.
     */
    public static void loadLibrariesOnce(IjkLibLoader loader) {
    }

    public static void native_profileBegin(String libName) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        this.uri = uri;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) onPreparedListener.onPrepared(IjkMediaPlayer.this);
                if (onInfoListener != null) onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_BUFFERING_END, 0);
            }
        });
    }

    @Override
    public void start() {
        playing = uri != null;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void release() {
        playing = false;
        uri = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long msec) {
        // Only stores the position, which playback never advances, where ijkplayer seeks in the
        // media.
        position = Math.max(0, msec);
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        // Always 0 in this stub, where ijkplayer reports the clip's length in milliseconds.
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
