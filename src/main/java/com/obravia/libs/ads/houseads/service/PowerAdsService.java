package com.obravia.libs.ads.houseads.service;

import android.content.Context;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.obravia.libs.ads.houseads.bean.PowerAdsBeans;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class PowerAdsService {

    interface Api {
        // relative to the host, which ends in '/'
        @GET("houseads/ads.json")
        Call<PowerAdsBeans> getAllAds();
    }

    /**
     * Asks the house-ads server (MainApp.getAWSCode()) for the list; the answer goes to callback.
     */
    public void getAllAds(Context context, Callback<PowerAdsBeans> callback) {
        new Retrofit.Builder()
                .baseUrl(MainApp.getAWSCode())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class)
                .getAllAds()
                .enqueue(callback);
    }
}
