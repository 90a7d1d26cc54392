// Stand-in for Google Mobile Ads (no ad server here): an adaptive banner size of the given width.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height: an eighth of the width, kept within 50..90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width / 8)));
    }
}
