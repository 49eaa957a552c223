package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.entity.VideoShortEntity;
import com.lanvoro.android.http.RetrofitClient;
import com.lanvoro.android.ui.service.VideoService;

import java.util.List;

import rx.b_2;
import rx.h;

/**
 * Each method maps one ApiService call to its payload. Only a null data field is treated as
 * failure, and the status field is never read.
 */
public class VideoRepositoryImpl implements VideoService {
    @Override
    public b_2<List<VideoEntity>> getVideoList(int cid, int offset, int total) {
        // cid, offset and total are forwarded without checks, so any range limits depend on the
        // server.
        return RetrofitClient.getApiService().getVideosByCid(cid, offset, total).a(new rx.b.e<ResultEntity<List<VideoEntity>>, b_2<List<VideoEntity>>>() {
            @Override
            public b_2<List<VideoEntity>> a(final ResultEntity<List<VideoEntity>> result) {
                return b_2.a(new b_2.a<List<VideoEntity>>() {
                    @Override
                    public void a(h<? super List<VideoEntity>> subscriber) {
                        // An empty list is non-null and comes through as a normal result, so
                        // callers must handle zero items themselves.
                        if (result.getData() == null) {
                            subscriber.a(new Exception("获取分类视频详情失败"));
                        } else {
                            subscriber.a_(result.getData());
                            subscriber.q_();
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }

    @Override
    public b_2<List<HomeEntity>> getRecommended(String offset, String number) {
        return RetrofitClient.getApiService().getRecommendVideos(offset, number).a(new rx.b.e<ResultEntity<List<HomeEntity>>, b_2<List<HomeEntity>>>() {
            @Override
            public b_2<List<HomeEntity>> a(final ResultEntity<List<HomeEntity>> result) {
                return b_2.a(new b_2.a<List<HomeEntity>>() {
                    @Override
                    public void a(h<? super List<HomeEntity>> subscriber) {
                        if (result.getData() == null) {
                            // getHotVideos uses the same fixed text, so the error does not show
                            // which of the two lists failed.
                            subscriber.a(new Exception("获取所有明星视频失败"));
                        } else {
                            subscriber.a_(result.getData());
                            subscriber.q_();
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }

    @Override
    public b_2<List<HomeEntity>> getHotVideos(String offset, String number) {
        return RetrofitClient.getApiService().refreshVideos(offset, number).a(new rx.b.e<ResultEntity<List<HomeEntity>>, b_2<List<HomeEntity>>>() {
            @Override
            public b_2<List<HomeEntity>> a(final ResultEntity<List<HomeEntity>> result) {
                return b_2.a(new b_2.a<List<HomeEntity>>() {
                    @Override
                    public void a(h<? super List<HomeEntity>> subscriber) {
                        if (result.getData() == null) {
                            subscriber.a(new Exception("获取所有明星视频失败"));
                        } else {
                            subscriber.a_(result.getData());
                            subscriber.q_();
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }

    @Override
    public b_2<VideoShortEntity> getShortVideo(String offset, String userId) {
        // Both arguments are Strings and are passed by position, so a caller that swaps offset and
        // userId is not caught here.
        return RetrofitClient.getApiService().getVideoInfo(offset, userId).a(new rx.b.e<ResultEntity<VideoShortEntity>, b_2<VideoShortEntity>>() {
            @Override
            public b_2<VideoShortEntity> a(final ResultEntity<VideoShortEntity> result) {
                return b_2.a(new b_2.a<VideoShortEntity>() {
                    @Override
                    public void a(h<? super VideoShortEntity> subscriber) {
                        if (result.getData() == null) {
                            // This text is shared with getVideoDetail, and neither includes the
                            // server's getMsg().
                            subscriber.a(new Exception("获取明星视频详情失败"));
                        } else {
                            subscriber.a_(result.getData());
                            subscriber.q_();
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }

    @Override
    public b_2<VideoDetailEntity> getVideoDetail(String offset, String uid) {
        return RetrofitClient.getApiService().getLangVideoInfo(offset, uid).a(new rx.b.e<ResultEntity<VideoDetailEntity>, b_2<VideoDetailEntity>>() {
            @Override
            public b_2<VideoDetailEntity> a(final ResultEntity<VideoDetailEntity> result) {
                return b_2.a(new b_2.a<VideoDetailEntity>() {
                    @Override
                    public void a(h<? super VideoDetailEntity> subscriber) {
                        if (result.getData() == null) {
                            subscriber.a(new Exception("获取明星视频详情失败"));
                        } else {
                            subscriber.a_(result.getData());
                            subscriber.q_();
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }
}
