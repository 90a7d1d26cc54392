// Stand-in for Google Mobile Ads (no ad server here): callbacks with empty defaults, as in the SDK.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
