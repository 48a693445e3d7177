package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the ad SDK (no ad network can be reached here): a banner that is filled with
 * a placeholder, one solid shape with the word "Ad", at the height of its size. */
public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * getResources().getDisplayMetrics().density)));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(46, 125, 50));
        setTextColor(Color.WHITE);
    }

    public void loadAd() {
        setText("Ad");
    }

    /** Nothing loads or refreshes in the background here, so there is nothing to stop. */
    public void destroy() {
    }
}
