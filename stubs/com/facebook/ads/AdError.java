// Stand-in for Facebook Audience Network (no ad server here): the error every load without a fill gets.
package com.facebook.ads;

public class AdError {
}
