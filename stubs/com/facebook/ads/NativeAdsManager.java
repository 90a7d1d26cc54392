// Stand-in for Facebook Audience Network (no ad server here): loads only the ads a test put in nextAds.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    /** Test hook, one-shot: the ads the next loadAds takes; empty = no fill. */
    public static List<NativeAd> nextAds = new ArrayList<>();

    private Listener listener;
    private List<NativeAd> ads = new ArrayList<>();
    private int next;
    private boolean loaded;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAdBase.MediaCacheFlag flag) {
        List<NativeAd> taken = nextAds;
        nextAds = new ArrayList<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (taken.isEmpty()) {
                listener.onAdError(new AdError());
            } else {
                ads = taken;
                loaded = true;
                listener.onAdsLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The loaded ads in turn, then null. */
    public NativeAd nextNativeAd() {
        return next < ads.size() ? ads.get(next++) : null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
