package com.lanvoro.android.ui.main.girl.presenter;

/**
 * One girl video: its detail, and following or unfollowing its author (curState "1" followed).
 */
public interface GirlVideoPresenter {
    void loadVideoDetail(String videoId);

    void changeFocus(String curState, String uid);
}
