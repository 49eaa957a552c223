/*
 * Drives a user's card list and the publish form, sending each request through UserService and
 * reporting results back to a view. loadCards and deleteCard report to listView, while publish
 * reads from and reports to addView. Each constructor sets only one of these, so each instance
 * serves only the calls whose view it was given.
 */
package com.lanvoro.android.common.presenter;

import android.text.TextUtils;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.AddCardView;
import com.lanvoro.android.ui.user.view.LoadingView;

import java.util.List;

import rx.Subscriber;

public class CardListPresenterImpl implements CardListPresenter {

    /**
     * Both the request size and the full-page test: only a reply of exactly 20 cards counts as
     * possibly having more.
     */
    static final int PAGE_SIZE = 20;

    private LoadingView listView;
    private AddCardView addView;
    private UserService userService = new SocialRepositoryImpl();
    /**
     * Last page loaded successfully; it only changes in onNext, so a failed load-more retries the
     * same page.
     */
    private int page = 1;

    public CardListPresenterImpl(LoadingView view) {
        this.listView = view;
    }

    public CardListPresenterImpl(AddCardView view) {
        this.addView = view;
    }

    /** STATE_UP loads the next page; the other states load the first page again. */
    @Override
    public void loadCards(String uid, final RefreshEnum refreshEnum) {
        // With page at 3, STATE_UP requests 4; any other state requests 1, and a success resets
        // page to 1.
        final int next = refreshEnum == RefreshEnum.STATE_UP ? page + 1 : 1;
        userService.getCards(App.uid, uid, next, PAGE_SIZE).subscribe(new Subscriber<List<MineCardEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listView.onLoadFailure(e.getMessage(), 0);
            }

            @Override
            public void onNext(List<MineCardEntity> cards) {
                page = next;
                // The third argument is true only for a full page: 20 cards gives true, while 19
                // or a null list gives false.
                listView.showCards(cards, refreshEnum, cards != null && cards.size() == PAGE_SIZE);
            }
        });
    }

    /** A card needs a question, an answer and a price in points above zero. */
    @Override
    public void publish() {
        String title = addView.getTitleText().trim();
        String answer = addView.getAnswerText().trim();
        String point = addView.getIntegralText().trim();
        if (TextUtils.isEmpty(title)) {
            addView.showToast("请输入问题");
        } else if (TextUtils.isEmpty(answer)) {
            addView.showToast("请输入答案");
        } else if (!point.matches("[1-9][0-9]{0,5}")) {
            addView.showToast("请输入积分");
        } else {
            addView.showLoading();
            userService.addCard(App.uid, App.token, title, answer, point).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    addView.hideLoading();
                    addView.showToast(e.getMessage());
                }

                @Override
                public void onNext(String cardId) {
                    addView.hideLoading();
                    addView.showToast("发布成功");
                    addView.finishWithResult();
                }
            });
        }
    }

    @Override
    public void deleteCard() {
        listView.showLoading();
        // The id is read from the view when the call is made, so the selection must already be set
        // before deleteCard runs.
        userService.deleteCard(App.uid, App.token, listView.getSelectedCardId()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listView.hideLoading();
                listView.onLoadFailure(e.getMessage(), 0);
            }

            @Override
            public void onNext(String s) {
                listView.hideLoading();
                // The row leaves the list only after the server accepts the delete; on error it
                // stays.
                listView.removeSelectedCard();
            }
        });
    }
}
