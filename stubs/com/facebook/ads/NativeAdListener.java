package com.facebook.ads;

/** Stand-in for the ad SDK (no ad network can be reached here): a native ad's callbacks. */
public interface NativeAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
