package com.lanvoro.android.ui.play.presenter;

/**
 * Resolves where a video plays from: a page address is looked up at the server's parse address,
 * which gives the quality to play; the video's id and that quality give the play address.
 */
public interface PlayPresenter {
    void resolvePlayUrl(String pageUrl);

    void resolvePlayUrl(String videoId, String quality);
}
