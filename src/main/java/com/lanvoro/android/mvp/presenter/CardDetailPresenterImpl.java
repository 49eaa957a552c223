/*
 * Checks and performs the opening of another user's card. consumePoints compares the signed-in
 * user's points with the card's price before asking to confirm. openCard spends the points on the
 * server, then updates the app's points and the card.
 */
package com.lanvoro.android.mvp.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.mvp.view.CardDetailView;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;

import rx.functions.Action1;

public class CardDetailPresenterImpl implements CardDetailPresenter {

    private CardDetailView view;
    private UserService service = new SocialRepositoryImpl();

    public CardDetailPresenterImpl(CardDetailView view) {
        this.view = view;
    }

    @Override
    public void consumePoints(String needPoint) {
        // Both values are parsed as ints: with 120 points and a price of 100 the confirm shows,
        // and with 80 points the toast does; a non-numeric value throws.
        if (Integer.parseInt(App.getPoints()) >= Integer.parseInt(needPoint)) {
            view.showConsumeConfirm();
        } else {
            view.showToast("积分不足");
        }
    }

    /** The reply is the points left, which the app keeps as the user's points. */
    @Override
    public void openCard(String targetUid, final MineCardEntity card) {
        service.openCard(App.uid, App.token, targetUid, card.getCard_id()).subscribe(new Action1<String>() {
            @Override
            public void call(String points) {
                App.setPoint(points);
                // Marks the same card object the screen passed in, so it reads as open without a
                // reload.
                card.setIs_open("1");
                view.onScratchComplete();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                view.showToast(e.getMessage());
            }
        });
    }
}
