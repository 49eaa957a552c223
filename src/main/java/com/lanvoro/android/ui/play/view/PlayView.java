package com.lanvoro.android.ui.play.view;

/**
 * The player: told the quality found for a page address, then the play address of that quality.
 */
public interface PlayView {
    void onQualitySelected(String quality);

    void onPlayUrlResolved(String formatUrl);
}
