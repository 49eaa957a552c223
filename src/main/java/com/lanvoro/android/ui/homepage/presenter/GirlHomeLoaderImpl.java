/*
 * Fills a user's home page through UserService. loadHomeData sends independent requests for the
 * user info and for the header lists; role 1 gets girl videos and cards, and any other role gets
 * videos. Each header request asks for page 1 with HEADER_SIZE items. Every request goes through
 * load, which forwards the data to the view and shows errors as toasts. The page field is shared
 * by successive loadPosts calls.
 */
package com.lanvoro.android.ui.homepage.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.homepage.view.LikeFavoriteCallback;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.util.ToastUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class GirlHomeLoaderImpl implements GirlHomeLoader {

    /**
     * Posts per page; a full page signals that another may exist.
     */
    static final int PAGE_SIZE = 10;
    /** How many videos and cards the header shows; the "more" links open the full lists. */
    static final int HEADER_SIZE = 6;

    private LikeFavoriteCallback view;
    private UserService service = new SocialRepositoryImpl();
    private int page = 1;

    public GirlHomeLoaderImpl(LikeFavoriteCallback view) {
        this.view = view;
    }

    @Override
    public void loadHomeData(int role, String uid) {
        // App.uid is the viewer and uid is the owner of the page.
        load(service.getHomeInfo(App.uid, uid), new Action1<UserInfoEntity>() {
            @Override
            public void call(UserInfoEntity info) {
                view.showUserInfo(info);
            }
        });
        // Only role 1 takes this branch; role 2 and any other value load plain videos.
        if (role == 1) {
            load(service.getUserGirlVideos(uid, 1, HEADER_SIZE), new Action1<List<GirlVideoEntity>>() {
                @Override
                public void call(List<GirlVideoEntity> videos) {
                    view.showGirlVideos(videos);
                }
            });
            load(service.getCards(App.uid, uid, 1, HEADER_SIZE), new Action1<List<MineCardEntity>>() {
                @Override
                public void call(List<MineCardEntity> cards) {
                    view.showCards(cards);
                }
            });
        } else {
            load(service.getUserVideos(uid, 1, HEADER_SIZE), new Action1<List<VideoDetailEntity>>() {
                @Override
                public void call(List<VideoDetailEntity> videos) {
                    view.showVideoDetails(videos);
                }
            });
        }
    }

    @Override
    public void changeFocus(String state, String uid) {
        // A state of "1" sends action 0, and any other state, including null, sends action 1.
        final int action = "1".equals(state) ? 0 : 1;
        new AppServiceImpl().postAction(App.uid, App.token, uid, action).subscribe(new Action1<ResultEntity>() {
            @Override
            public void call(ResultEntity result) {
                if ("1".equals(result.getStatus())) {
                    // The view gets the new state as "0" after unfollowing or "1" after following.
                    view.onFocusChanged(String.valueOf(action));
                } else {
                    ToastUtils.show(App.getAppContext(), result.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ToastUtils.show(App.getAppContext(), e.getMessage());
            }
        });
    }

    /** STATE_UP asks for the next page; the other states start again at page 1. */
    @Override
    public void loadPosts(int role, String uid, final RefreshEnum state) {
        // With page 3, STATE_UP requests page 4; any other state requests page 1.
        final int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        load(service.getUserPosts(App.uid, uid, next, PAGE_SIZE), new Action1<List<PostsEntity>>() {
            @Override
            public void call(List<PostsEntity> posts) {
                // page is updated only when a reply arrives, so a failed request leaves it where
                // it was.
                page = next;
                // hasNext is true for 10 posts, false for fewer, and false for a null list.
                view.showPosts(posts, state, posts != null && posts.size() >= PAGE_SIZE);
            }
        });
    }

    /** Hands the reply to the screen; a failure is shown as a toast. */
    private <T> void load(Observable<T> request, final Action1<T> show) {
        request.subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(App.getAppContext(), e.getMessage());
            }

            @Override
            public void onNext(T data) {
                show.call(data);
            }
        });
    }
}
