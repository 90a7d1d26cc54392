/*
 * Adapts the result of the shared PowerNativeFB2 load to one FlexibleBanner2. A success calls
 * FlexibleBanner2.notifyNativeAdsLoaded with the activity stored here, not the banner's context,
 * and a failure calls notifyFbLoadNativeError.
 */
package adsupport.internal.ads.nativead.listeners;

import android.app.Activity;

import com.dalrezo.richads.networking.ads.FlexibleBanner2;
import com.dalrezo.richads.networking.ads.PowerNativeFB2;

/**
 * Passes a PowerNativeFB2 load result on to its banner.
 */
public class NativeAdsCallback implements PowerNativeFB2.FabAdListener {

    private final FlexibleBanner2 banner;
    private final Activity activity;

    public NativeAdsCallback(FlexibleBanner2 banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        FlexibleBanner2.notifyNativeAdsLoaded(banner, activity);
    }

    @Override
    public void onFail() {
        FlexibleBanner2.notifyFbLoadNativeError(banner);
    }
}
