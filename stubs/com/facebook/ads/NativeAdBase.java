// Stand-in for Facebook Audience Network (no ad server here): holds the media cache flag.
package com.facebook.ads;

public class NativeAdBase {
    public enum MediaCacheFlag {
        ALL
    }
}
