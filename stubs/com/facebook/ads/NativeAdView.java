package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ad SDK (no ad network can be reached here): a loaded native ad's view, a
 * placeholder of a fixed height. */
public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        AdView view = new AdView(context, nativeAd.placementId, new AdSize(120));
        view.loadAd();
        return view;
    }
}
