// Stand-in for Google Mobile Ads (no ad server here): the error every load without a fill gets.
package com.google.android.gms.ads;

public class LoadAdError {
}
