package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad SDK (no ad network can be reached here): there is no network to start. */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
