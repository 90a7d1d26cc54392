// Stand-in for Google Mobile Ads (no ad server here): an empty status object.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
