/*
 * Wraps one IjkMediaPlayer at a time around this SurfaceView. setVideoURI drops any previous
 * player and prepares a new one asynchronously. Until onPrepared sets the prepared flag, start,
 * pause and seekTo only record what they want in startWhenPrepared and seekWhenPrepared, and
 * onPrepared applies it. The surface callbacks attach and detach the display as the surface comes
 * and goes.
 */
package com.lanvoro.android.widget.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video surface over an IjkMediaPlayer: setVideoURI prepares the player, start/pause/seekTo drive
 * it (a start before the player is prepared plays once it is), release frees it.
 */
public class IjkVideoView extends SurfaceView implements SurfaceHolder.Callback {

    private IMediaPlayer player;
    /**
     * Set only in onPrepared and cleared by release or a new URI; every player call other than
     * setup waits for it. In seekWhenPrepared, 0 means no pending seek.
     */
    private boolean prepared;
    private boolean startWhenPrepared;
    private long seekWhenPrepared;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * Takes effect only at the next setVideoURI, which copies this listener into the new player,
     * and the same holds for the error and info listeners. The prepared listener is read only when
     * preparation ends.
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setVideoURI(Uri uri) {
        // release also clears startWhenPrepared, so start must be called after setVideoURI, not
        // before, for the new video to play once it is ready.
        release();
        prepared = false;
        seekWhenPrepared = 0;
        player = new IjkMediaPlayer();
        player.setOnCompletionListener(onCompletionListener);
        player.setOnErrorListener(onErrorListener);
        player.setOnInfoListener(onInfoListener);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                if (seekWhenPrepared != 0) {
                    mp.seekTo(seekWhenPrepared);
                }
                if (startWhenPrepared) {
                    mp.start();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
        player.setDataSource(getContext(), uri);
        // The surface may not exist yet; surfaceCreated hands the holder over again once it does.
        player.setDisplay(getHolder());
        player.prepareAsync();
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
        }
        // The flag is recorded either way, so a start before preparation plays once onPrepared
        // runs; a later pause clears it again.
        startWhenPrepared = true;
    }

    public void pause() {
        if (player != null && prepared) {
            player.pause();
        }
        startWhenPrepared = false;
    }

    public void seekTo(int msec) {
        if (player != null && prepared) {
            player.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Kept until onPrepared applies it; seekTo(0) before preparation is the same as no
            // seek.
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        // Before preparation the position reads 0 and the duration -1; the player's values in ms
        // are narrowed to int.
        return player != null && prepared ? (int) player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && prepared ? (int) player.getDuration() : -1;
    }

    /** The stand-in player streams nothing ahead, so nothing is buffered past the position. */
    public int getBufferPercentage() {
        // Always 0: no buffering progress is reported.
        return 0;
    }

    public void release() {
        if (player != null) {
            player.release();
            // Once the player is dropped, later calls see null and do nothing until setVideoURI
            // creates a new one.
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // The display is detached while the surface is gone, and surfaceCreated hands the new
            // holder to the same player.
            player.setDisplay(null);
        }
    }
}
