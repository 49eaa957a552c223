package com.lanvoro.android.ui.service;

import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.entity.NewDetailEntity;

import java.util.List;

import rx.Observable;

/**
 * News lists need a noncestr and sign pair. The detail call needs only the news code and user id.
 */
public interface NewsService {

    Observable<List<HomeEntity>> getLatestNews(String noncestr, String sign);

    Observable<List<HomeEntity>> getHotNews(String noncestr, String sign);

    Observable<NewDetailEntity> getNewsDetail(String code, String userId);
}
