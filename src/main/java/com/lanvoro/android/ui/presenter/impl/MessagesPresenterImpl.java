/*
 * Pages through the signed-in user's messages. Each call moves page forward or back to 1 before
 * the request, and the reply goes to the view with whether it appends and whether more may follow.
 */
package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.entity.MessageEntity;
import com.lanvoro.android.ui.callback.ChoiceCallback;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.view.MessageView;
import com.lanvoro.android.util.UserManager;

import java.util.List;

import rx.Subscriber;

/**
 * The user's messages of every type. Mode 0 loads the next page; 1 and 2 load the first page again.
 */
public class MessagesPresenterImpl implements ChoiceCallback {
    private MessageView view;
    private UserService userModel;
    /**
     * Page last asked for. It is changed before each request, and reset to 1 for modes 1 and 2.
     */
    private int page = 1;
    private int pageSize = 20;

    public MessagesPresenterImpl(MessageView view) {
        this.view = view;
        this.userModel = new SocialRepositoryImpl();
    }

    @Override
    public void onChoiceMade(final int mode) {
        if (mode == 0) {
            page++;
        } else {
            page = 1;
        }
        // null is passed as the fourth argument, next to the stored uid and token.
        userModel.getMessages(UserManager.getUid(), UserManager.getToken(), null, page, pageSize).subscribe(new Subscriber<List<MessageEntity>>() {
            @Override
            public void onCompleted() {
                view.hideMessageLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A failed next-page request steps page back, so the next mode 0 call asks for the
                // same page again; e.g. page 3 fails, page returns to 2, and the next call asks
                // for 3.
                if (mode == 0) {
                    page--;
                }
                view.hideMessageLoading();
            }

            @Override
            public void onNext(List<MessageEntity> messageEntities) {
                // More may follow only on a full page: 20 rows gives true, 7 gives false.
                view.showMessages(messageEntities, mode == 0, messageEntities.size() == pageSize);
            }
        });
    }
}
