/*
 * Loads the signed-in user's favorites page by page and opens one of them. Each server row carries
 * up to five typed entries, which are flattened into one list for the view. Opening converts the
 * entry through Gson into the type the matching screen takes, with its id set from topic_id. The
 * page counter moves only when a load succeeds, so a failed request leaves it in place.
 */
package com.lanvoro.android.ui.user.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvoro.android.App;
import com.lanvoro.android.entity.FavoriteEntity;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.entity.favorite.BbsModEntity;
import com.lanvoro.android.entity.favorite.GirlVideoModEntity;
import com.lanvoro.android.entity.favorite.ModEntity;
import com.lanvoro.android.entity.favorite.NewsModEntity;
import com.lanvoro.android.entity.favorite.VideoModEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.FavoriteView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class FavoritePresenterImpl implements FavoritePresenter {

    static final int PAGE_SIZE = 20;

    private FavoriteView view;
    private UserService userService;
    /**
     * Last page loaded with success; the next STATE_UP asks for page + 1.
     */
    private int page = 1;
    private Gson gson = new Gson();

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
        this.userService = new SocialRepositoryImpl();
    }

    /** Each favorite row holds its entry in the slot of its kind. */
    @Override
    public void loadData(final RefreshEnum refreshEnum) {
        // E.g. page 3 with STATE_UP gives 4, and any other state gives 1. page itself is set only
        // in onNext.
        final int next = refreshEnum == RefreshEnum.STATE_UP ? page + 1 : 1;
        view.showLoading();
        userService.getFavorites(App.uid, App.token, next, PAGE_SIZE).subscribe(new Subscriber<List<FavoriteEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // On failure the view gets a null list and more set false.
                view.showFavorites(null, refreshEnum, false);
            }

            @Override
            public void onNext(List<FavoriteEntity> rows) {
                page = next;
                List<ModEntity> entities = new ArrayList<>();
                for (FavoriteEntity row : rows) {
                    // Slots are read in this order, so a row with several entries adds them in it.
                    // Empty slots are skipped, and a row with none adds nothing.
                    ModEntity[] slots = {row.getNewsModEntity(), row.getEntity(), row.getGirlVideoModEntity(),
                            row.getVideoModEntity(), row.getWeiBoModEntity()};
                    for (ModEntity slot : slots) {
                        if (slot != null) {
                            entities.add(slot);
                        }
                    }
                }
                view.hideLoading();
                // More is judged on server rows, not on the flattened entries: 20 rows means more,
                // whatever number of entries they held.
                view.showFavorites(entities, refreshEnum, rows.size() == PAGE_SIZE);
            }
        });
    }

    /** Opens the detail screen of the entry's kind, with the entry in the form that screen reads. */
    @Override
    public void openDetail(ModEntity entity, int position) {
        // Types are checked in this order; an entry of none of these types opens nothing.
        if (entity instanceof GirlVideoModEntity) {
            view.openGirlVideo(convert(entity, "v_id", GirlVideoEntity.class));
        } else if (entity instanceof VideoModEntity) {
            view.openVideoDetail(convert(entity, "video_id", VideoEntity.class));
        } else if (entity instanceof NewsModEntity) {
            view.openNewsDetail((NewsModEntity) entity);
        } else if (entity instanceof BbsModEntity) {
            view.openBbsDetail(convert(entity, "topic_id", PostsEntity.class), position);
        }
    }

    /** The same fields under the target's names; the target's id is the entry's topic_id. */
    private <T> T convert(ModEntity entity, String idName, Class<T> type) {
        // Fields with no match in type are dropped, and target fields with no match are left
        // unset.
        JsonObject json = gson.toJsonTree(entity).getAsJsonObject();
        // Added after serialising, so it replaces any property of that name the entry already had.
        json.addProperty(idName, entity.getTopic_id());
        return gson.fromJson(json, type);
    }
}
