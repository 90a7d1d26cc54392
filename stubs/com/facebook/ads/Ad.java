// Stand-in for Facebook Audience Network (no ad server here): the ad handed to AdListener.
package com.facebook.ads;

public interface Ad {
}
