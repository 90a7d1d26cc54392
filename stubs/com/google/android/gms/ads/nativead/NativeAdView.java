// Stand-in for Google Mobile Ads (no ad server here): holds the asset views; a click on the call-to-action view reaches the loader's AdListener.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setBodyView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setNativeAd(NativeAd ad) {
        if (callToActionView != null && ad.adListener != null) {
            callToActionView.setOnClickListener(v -> ad.adListener.onAdClicked());
        }
    }
}
