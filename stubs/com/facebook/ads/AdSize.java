// Stand-in for Facebook Audience Network (no ad server here): the banner size constant.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    private AdSize() {
    }
}
