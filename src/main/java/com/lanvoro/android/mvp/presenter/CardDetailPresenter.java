package com.lanvoro.android.mvp.presenter;

import com.lanvoro.android.entity.MineCardEntity;

/**
 * Opening another user's scratch card, which costs the card's points.
 */
public interface CardDetailPresenter {
    /** Asks to confirm when the signed-in user has the points, else says there are too few. */
    void consumePoints(String needPoint);

    /** Spends the points on the server; once opened the card may be scratched. */
    void openCard(String targetUid, MineCardEntity card);
}
