package com.facebook.ads;

/** Stand-in for the ad SDK (no ad network can be reached here): a banner's height in dp. */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
