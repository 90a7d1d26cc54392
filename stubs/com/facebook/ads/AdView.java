// Stand-in for Facebook Audience Network (no ad server here): a banner view that fills only when a test set nextLoadFills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    /** Test hook, one-shot: the next loadAd fills (onAdLoaded, then clicks reach onAdClicked). */
    public static boolean nextLoadFills;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        boolean fills = nextLoadFills;
        nextLoadFills = false;
        AdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills) {
                setOnClickListener(v -> listener.onAdClicked(this));
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
            }
        });
    }

    public static class AdViewLoadConfig {
        private AdListener listener;
    }

    public static class AdViewLoadConfigBuilder {
        private final AdViewLoadConfig config = new AdViewLoadConfig();

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            config.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return config;
        }
    }
}
