package com.lanvoro.android.ui.service;

import com.lanvoro.android.entity.CarouselEntity;
import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.entity.NewDetailEntity;
import com.lanvoro.android.entity.NewEntity;
import com.lanvoro.android.entity.RecommendEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.TucaoEntity;
import com.lanvoro.android.entity.VideoDetailEntity;

import java.util.List;

import rx.Observable;

/**
 * News lists take an offset and a page size. The detail call needs only the news code and user id.
 */
public interface NewsService {

    Observable<List<HomeEntity>> getLatestNews(String offset, String pageSize);

    Observable<List<HomeEntity>> getHotNews(String offset, String pageSize);

    Observable<NewDetailEntity> getNewsDetail(String code, String userId);

    // home: the main version's home page, quick comments ("tucao") and related videos

    Observable<List<CarouselEntity>> getCarousel();

    Observable<List<RecommendEntity>> getRecommendUsers(String type);

    Observable<List<NewEntity>> getHomeNews(String uid, int page, int size);

    Observable<List<TucaoEntity>> getTucaos(String modId, String newsId);

    Observable<ResultEntity<String>> addTucao(String uid, String token, String modId, String newsId, String content);

    Observable<ResultEntity<String>> supportTucao(String uid, String token, String tucaoId);

    Observable<List<VideoDetailEntity>> getRelationVideos(String videoId);
}
