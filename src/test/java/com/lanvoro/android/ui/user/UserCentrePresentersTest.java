package com.lanvoro.android.ui.user;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.entity.favorite.BbsModEntity;
import com.lanvoro.android.entity.favorite.GirlVideoModEntity;
import com.lanvoro.android.entity.favorite.ModEntity;
import com.lanvoro.android.entity.favorite.NewsModEntity;
import com.lanvoro.android.entity.favorite.VideoModEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.user.presenter.FavoritePresenterImpl;
import com.lanvoro.android.ui.user.presenter.MineVideoPresenterImpl;
import com.lanvoro.android.ui.user.presenter.UserInfoPresenterImpl;
import com.lanvoro.android.ui.user.presenter.VideoEditPresenterImpl;
import com.lanvoro.android.ui.user.view.FavoriteView;
import com.lanvoro.android.ui.user.view.MineVideoView;
import com.lanvoro.android.ui.user.view.VideoEditView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of the user-centre screens that link to other areas' screens, through the presenters
 * those screens drive.
 */
public class UserCentrePresentersTest extends UserCentreTest {

    @Test
    public void userInfoIsLoadedAndKept() throws Exception {
        signIn(login("13800000002"));
        final UserInfoEntity[] shown = new UserInfoEntity[1];
        new UserInfoPresenterImpl(entity -> shown[0] = entity).loadUserInfo();
        until(() -> shown[0] != null);
        assertEquals("Lina", shown[0].getNick_name());
        assertEquals("2", shown[0].getGender());
        assertEquals("2", App.getGender());
    }

    static class Favorites implements FavoriteView {
        List<ModEntity> list;
        Object opened;

        public void showFavorites(List<ModEntity> entities, RefreshEnum refreshEnum, boolean hasMore) {
            list = entities;
        }

        public void openGirlVideo(GirlVideoEntity item) {
            opened = item;
        }

        public void openBbsDetail(PostsEntity item, int position) {
            opened = item;
        }

        public void openVideoDetail(VideoEntity item) {
            opened = item;
        }

        public void openNewsDetail(NewsModEntity item) {
            opened = item;
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }
    }

    @Test
    public void favoritesOfEveryKindOpenTheirDetail() throws Exception {
        signIn(login("13800000001"));
        final Favorites view = new Favorites();
        FavoritePresenterImpl presenter = new FavoritePresenterImpl(view);
        presenter.loadData(RefreshEnum.STATE_NOMAL);
        until(() -> view.list != null);
        // last favorite first: girl video, video, post, news
        assertEquals(4, view.list.size());
        assertTrue(view.list.get(0) instanceof GirlVideoModEntity);
        assertTrue(view.list.get(1) instanceof VideoModEntity);
        assertTrue(view.list.get(2) instanceof BbsModEntity);
        assertTrue(view.list.get(3) instanceof NewsModEntity);

        presenter.openDetail(view.list.get(0), 0);
        assertEquals("111", ((GirlVideoEntity) view.opened).getV_id());
        presenter.openDetail(view.list.get(1), 1);
        assertEquals("202", ((VideoEntity) view.opened).getVideo_id());
        presenter.openDetail(view.list.get(2), 2);
        assertEquals("Autumn leaves", ((PostsEntity) view.opened).getTopic_title());
    }

    static class Edit implements VideoEditView {
        int progress;
        boolean done;
        boolean failed;

        public void showToast(String msg) {
        }

        public void onProgress(String percent, long current, long total) {
            progress = (int) (100 * current / total);
        }

        public void onUploadSuccess() {
            done = true;
        }

        public void onServerFailed() {
            failed = true;
        }

        public void onUploadFailed() {
            failed = true;
        }

        public String getType() {
            return null;
        }
    }

    static class Videos implements MineVideoView {
        List<GirlVideoEntity> list;
        boolean removed;

        public void showVideos(List<GirlVideoEntity> videos, RefreshEnum refreshEnum, boolean hasMore) {
            list = videos == null ? new ArrayList<GirlVideoEntity>() : videos;
        }

        public void removeItem() {
            removed = true;
        }

        public void onDataEmpty() {
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }
    }

    @Test
    public void recordedVideoIsUploadedListedAndDeleted() throws Exception {
        signIn(register("secret1"));
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "clip.mp4");
        File cover = new File(dir, "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(cover)) {
            out.write(new byte[512]);
        }
        final Edit edit = new Edit();
        new VideoEditPresenterImpl(edit).uploadVideo(video, cover, "Evening walk", 12000);
        until(() -> edit.done || edit.failed);
        assertTrue(edit.done);
        assertEquals(100, edit.progress);

        final Videos videos = new Videos();
        MineVideoPresenterImpl presenter = new MineVideoPresenterImpl(videos);
        presenter.loadVideos(RefreshEnum.STATE_NOMAL);
        until(() -> videos.list != null);
        assertEquals(1, videos.list.size());
        assertEquals("Evening walk", videos.list.get(0).getTitle());
        assertEquals("12", videos.list.get(0).getVtime());

        presenter.deleteVideo(Integer.parseInt(videos.list.get(0).getV_id()));
        until(() -> videos.removed);
        assertTrue(value(new SocialRepositoryImpl().getMineVideos(App.uid, App.token, 1, 20)).isEmpty());
    }
}
