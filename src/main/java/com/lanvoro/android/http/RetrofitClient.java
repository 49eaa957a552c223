/*
 * Lazily builds one Retrofit-backed ApiService on the first call, using Gson for bodies and RxJava
 * call adapters, and hands the same instance to every later caller.
 */
package com.lanvoro.android.http;

import com.lanvoro.android.App;
import com.lanvoro.android.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService. The server address is the api_base_url string resource.
 */
public class RetrofitClient {

    private static ApiService apiService;

    /**
     * Synchronized so two first calls at once cannot build two services; App.getInstance must
     * already exist.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
