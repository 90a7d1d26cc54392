// Stand-in for Google Mobile Ads (no ad server here): a native ad loader that delivers only the ad a test put in nextAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    /** Test hook, one-shot: the ad the next loadAd delivers; null = no fill. */
    public static NativeAd nextAd;

    private NativeAd.OnNativeAdLoadedListener adLoadedListener;
    private AdListener listener;

    public void loadAd(AdRequest request) {
        NativeAd ad = nextAd;
        nextAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                ad.adListener = listener;
                adLoadedListener.onNativeAdLoaded(ad);
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.adLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.listener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
