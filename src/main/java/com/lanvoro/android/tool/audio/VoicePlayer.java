/*
 * Plays one voice clip at a time through a MediaPlayer that is rebuilt on each play call.
 * Preparation is asynchronous: play returns at once, and the clip starts in the onPrepared
 * callback. The prepared flag guards resume and stop, because MediaPlayer rejects start and stop
 * before it is prepared. Completion releases the player and then tells the listener.
 */
package com.lanvoro.android.tool.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice clip from a path or URL; tells the OnCompleteListener when the clip has ended.
 */
public class VoicePlayer implements MediaPlayer.OnCompletionListener {

    public interface OnCompleteListener {
        void onComplete();
    }

    private MediaPlayer player;
    private OnCompleteListener listener;
    /**
     * Set in onPrepared and cleared by release.
     */
    private boolean prepared;

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /** Starts the clip once it is prepared. */
    public void play(String path) {
        // Any previous clip is released first, so starting a new clip cuts the old one off.
        release();
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            // If the source cannot be read, the player is dropped, nothing plays and the listener
            // is not called.
            release();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        // Restarts only a prepared clip that is paused, so calling this while the clip is still
        // preparing does nothing.
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            if (prepared) {
                player.stop();
            }
            release();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is released before the callback, so the listener sees isPlaying false and may
        // call play again.
        release();
        if (listener != null) {
            listener.onComplete();
        }
    }
}
