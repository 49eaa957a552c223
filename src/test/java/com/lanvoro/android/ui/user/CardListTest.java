/*
 * Drives CardListPresenterImpl with a fake LoadingView that records what the presenter pushes to
 * the screen. load() builds the presenter, starts a normal refresh for the given owner and waits
 * until either showCards or onLoadFailure sets loaded. A failed load therefore also ends the wait,
 * but it leaves the list empty. The test then checks another user's cards as a signed-in seeded
 * user sees them.
 */
package com.lanvoro.android.ui.user;

import com.lanvoro.android.common.presenter.CardListPresenterImpl;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.user.view.LoadingView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The card list of MineCardActivity, driven through its presenter as the screen does. */
public class CardListTest extends UserCentreTest {

    /** The screen's side of the list: the cards shown and the one picked for deletion. */
    static class Cards implements LoadingView {
        List<MineCardEntity> list = new ArrayList<>();
        String selected;
        boolean loaded;

        @Override
        public void showCards(List<MineCardEntity> cards, RefreshEnum refreshEnum, boolean hasMore) {
            // Copies the delivered cards, so removeSelectedCard edits only this copy and not the
            // list the presenter passed in.
            list = new ArrayList<>(cards);
            loaded = true;
        }

        @Override
        public void onLoadFailure(String message, int code) {
            loaded = true;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public String getSelectedCardId() {
            return selected;
        }

        @Override
        public void removeSelectedCard() {
            // Walks backwards so that removing an element does not shift indexes still to be
            // visited. Every card whose id equals selected is removed, not just the first one.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getCard_id().equals(selected)) {
                    list.remove(i);
                }
            }
            selected = null;
        }
    }

    static Cards load(String owner) throws Exception {
        final Cards cards = new Cards();
        new CardListPresenterImpl(cards).loadCards(owner, RefreshEnum.STATE_NOMAL);
        // Returns once either callback has set loaded. After a failure the list is still empty, so
        // get(0) in a caller throws.
        until(() -> cards.loaded);
        return cards;
    }

    @Test
    public void othersSeeWhichCardsTheyOpened() throws Exception {
        // Seeded user 1 views user 2's cards. is_open tells, per card, whether this viewer has
        // opened it: card 122 is not open, and the second card, whose content is Chengdu, is open.
        signIn(login("13800000001"));
        Cards cards = load("2");
        assertEquals("122", cards.list.get(0).getCard_id());
        assertEquals("0", cards.list.get(0).getIs_open());
        assertEquals("Chengdu", cards.list.get(1).getContent());
        assertEquals("1", cards.list.get(1).getIs_open());
    }
}
