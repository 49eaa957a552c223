// Stand-in for the (project-customised) Vitamio VideoView (not served): decodes nothing, keeps play state and position.
package io.vov.vitamio.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView implements MediaControllerView.MediaPlayerControl {

    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;

    private Uri uri;
    private boolean playing;
    private long position;
    /**
     * These three listeners are never called here, as nothing plays; Vitamio's view calls them
     * from its player.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaController mediaController;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        position = 0;
        playing = false;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    /**
     * Both arguments are ignored here; Vitamio's view resizes its surface to the chosen layout.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        requestLayout();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
    }

    public void setMediaController(MediaControllerView controller) {
        controller.setMediaPlayer(this);
    }

    @Override
    public void start() {
        playing = uri != null;
    }

    @Override
    public void pause() {
        playing = false;
    }

    public void resume() {
        start();
    }

    public void stopPlayback() {
        playing = false;
        uri = null;
        position = 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) {
        position = Math.max(0, msec);
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    /**
     * Always 0 here; Vitamio's view reports the loaded media's length.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public void speedSeek(long times) {
        seekTo(position + times);
    }

    @Override
    public void recedeSeek(long times) {
        seekTo(position - times);
    }

    @Override
    public void back() {
        if (getContext() instanceof Activity) ((Activity) getContext()).finish();
    }
}
