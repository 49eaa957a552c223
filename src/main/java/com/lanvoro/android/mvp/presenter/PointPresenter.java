package com.lanvoro.android.mvp.presenter;

/**
 * Gives the signed-in user's points to the author of a video.
 */
public interface PointPresenter {
    /** Whether the user's points cover the amount. */
    boolean hasEnoughPoints(String point);

    void givePoint(String videoId, String point);
}
