// Stand-in for Facebook Audience Network (no ad server here): a native ad that a test builds and puts in NativeAdsManager.nextAds.
package com.facebook.ads;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

public class NativeAd {
    private final String advertiserName, bodyText, callToAction;

    public NativeAd(String advertiserName, String bodyText, String callToAction) {
        this.advertiserName = advertiserName;
        this.bodyText = bodyText;
        this.callToAction = callToAction;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return bodyText;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public boolean hasCallToAction() {
        return !TextUtils.isEmpty(callToAction);
    }

    /** No ad server to report clicks or impressions to, so registering does nothing. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }
}
