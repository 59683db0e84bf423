/*
 * Lazily builds one Retrofit service for the whole app. It runs over an OkHttp client with
 * 15-second connect and read timeouts, parses bodies with a FastJson converter and returns calls
 * as RxJava 2 types. getInstance is synchronized, so callers on several threads still share one
 * instance.
 */
package com.galrenia.api;

import com.galrenia.ConfigConstants;
import com.galrenia.utils.convert.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * @文件描述 Retrofit 单例。接口地址为 ConfigConstants.SERVE_DATA_URL，系统属性 galrenia.server 给出时用它
 */
public class RetrofitHelper {

    private static RetrofitHelper sInstance;
    private final RetrofitService mServer;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        mServer = new Retrofit.Builder()
                .baseUrl(System.getProperty("galrenia.server", ConfigConstants.SERVE_DATA_URL))
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static synchronized RetrofitHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitHelper();
        }
        return sInstance;
    }

    public RetrofitService getServer() {
        return mServer;
    }
}
