// Stand-in for Google Mobile Ads (no ad server here): a banner view that fills only when a test set nextLoadFills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** Test hook, one-shot: the next loadAd fills (onAdLoaded, then clicks reach onAdClicked). */
    public static boolean nextLoadFills;

    private AdListener listener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        boolean fills = nextLoadFills;
        nextLoadFills = false;
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (fills) {
                setOnClickListener(v -> listener.onAdClicked());
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
