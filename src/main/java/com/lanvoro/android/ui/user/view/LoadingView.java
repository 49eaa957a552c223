package com.lanvoro.android.ui.user.view;

import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * A user's card list: pages of cards, failures, and the card chosen for deletion.
 */
public interface LoadingView {
    void showCards(List<MineCardEntity> cards, RefreshEnum refreshEnum, boolean hasMore);

    void onLoadFailure(String message, int code);

    void showLoading();

    void hideLoading();

    String getSelectedCardId();

    void removeSelectedCard();
}
