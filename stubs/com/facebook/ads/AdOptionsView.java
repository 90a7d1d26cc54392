// Stand-in for Facebook Audience Network (no ad server here): an empty ad-choices view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, View nativeAdLayout) {
        super(context);
    }
}
