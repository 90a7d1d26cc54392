package com.dalrezo.richads.networking.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dalrezo.richads.networking.utils.GlobalConstant;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;

/**
 * Holds one shared Facebook NativeAdsManager for the rectangular native ads.
 */
public class PowerNativeFB2 {

    public interface FabAdListener {
        void onLoaded();

        void onFail();
    }

    private static PowerNativeFB2 instance;

    public NativeAdsManager nativeAdsManager;
    public boolean loading;

    public static PowerNativeFB2 getInstance() {
        if (instance == null) {
            instance = new PowerNativeFB2();
        }
        return instance;
    }

    /**
     * 0 while no manager is held (none loaded yet, or the last load failed), else 1.
     */
    public int checkAdLoaded() {
        return nativeAdsManager == null ? 0 : 1;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Without a listener this hands back the held manager (may be null); with one it starts a new
     * load and reports to it.
     */
    public NativeAdsManager loadRectNativeAdsManager(Context context, final FabAdListener listener) {
        if (listener == null) {
            return nativeAdsManager;
        }
        if (!SelfieCameraPref.getInstance().getBoolean(GlobalConstant.NT_SPLASH_FB_LIVE_NODE, true)) {
            listener.onFail();
            return nativeAdsManager;
        }
        String id = SelfieCameraPref.getInstance().getString(GlobalConstant.NT_SPLASH_FB_ID_NODE, GlobalConstant.NET_FB_DEF_ID);
        if (TextUtils.isEmpty(id)) {
            id = GlobalConstant.NET_FB_DEF_ID;
        }
        nativeAdsManager = new NativeAdsManager(context, id, 1);
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                loading = false;
                listener.onLoaded();
            }

            @Override
            public void onAdError(AdError adError) {
                loading = false;
                // A failed manager is dropped, so the next caller starts a fresh load.
                nativeAdsManager = null;
                listener.onFail();
            }
        });
        loading = true;
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        return nativeAdsManager;
    }
}
