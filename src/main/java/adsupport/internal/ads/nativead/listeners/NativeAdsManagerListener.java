/*
 * Forwards the load result of one banner's own NativeAdsManager back to that banner. Success goes
 * to notifyNativeAdsLoaded with the banner's own context, and any AdError goes to
 * notifyFbLoadError without its details.
 */
package adsupport.internal.ads.nativead.listeners;

import com.dalrezo.richads.networking.ads.FlexibleBanner2;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

/**
 * Passes a banner's own NativeAdsManager result on to that banner.
 */
public class NativeAdsManagerListener implements NativeAdsManager.Listener {

    private final FlexibleBanner2 banner;

    public NativeAdsManagerListener(FlexibleBanner2 banner) {
        this.banner = banner;
    }

    @Override
    public void onAdsLoaded() {
        FlexibleBanner2.notifyNativeAdsLoaded(banner, banner.getContext());
    }

    @Override
    public void onAdError(AdError adError) {
        FlexibleBanner2.notifyFbLoadError(banner);
    }
}
