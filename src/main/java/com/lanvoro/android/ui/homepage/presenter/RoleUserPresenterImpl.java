/*
 * Pages through the users of one role, 20 per page, and passes each page to RoleUserView. The page
 * field carries the last page received between calls. The loading indicator is shown only for
 * STATE_NOMAL, but it is hidden after every request.
 */
package com.lanvoro.android.ui.homepage.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.RoleUserEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.homepage.view.RoleUserView;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.util.ToastUtils;

import java.util.List;

import rx.Subscriber;

public class RoleUserPresenterImpl implements RoleUserPresenter {

    static final int PAGE_SIZE = 20;

    private RoleUserView view;
    private UserService service = new SocialRepositoryImpl();
    private int page = 1;

    public RoleUserPresenterImpl(RoleUserView view) {
        this.view = view;
    }

    /** STATE_UP asks for the page after the last one shown; the other states start again at 1. */
    @Override
    public void loadData(int role, final RefreshEnum state) {
        // With page 2, STATE_UP requests page 3; any other state requests page 1.
        final int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        // Only a normal load shows the indicator, so pull refreshes and next-page loads do not
        // show it.
        if (state == RefreshEnum.STATE_NOMAL) {
            view.showLoading();
        }
        service.getRoleUsers(App.uid, role, next, PAGE_SIZE).subscribe(new Subscriber<List<RoleUserEntity>>() {
            @Override
            public void onCompleted() {
                // hideLoading runs on completion and on error, so it is called even when
                // showLoading was not.
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                ToastUtils.show(App.getAppContext(), e.getMessage());
            }

            @Override
            public void onNext(List<RoleUserEntity> users) {
                // page is updated only on a reply, so a failed next-page request retries the same
                // page.
                page = next;
                // hasMore is true for 20 users, false for fewer, and false for a null list.
                view.onDataLoaded(users, state, users != null && users.size() >= PAGE_SIZE);
            }
        });
    }
}
