// Stand-in for Google Mobile Ads (no ad server here): a native ad that a test builds and hands to AdLoader.nextAd.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final String headline, body, callToAction;
    private final Drawable icon;
    /** Set by the AdLoader that delivers this ad; NativeAdView sends call-to-action clicks to it. */
    public AdListener adListener;

    /** icon null = the ad has no icon. */
    public NativeAd(String headline, String body, String callToAction, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** The stand-in holds no media or tracking to release. */
    public void destroy() {
    }

    public Image getIcon() {
        return icon == null ? null : new Image(icon);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
