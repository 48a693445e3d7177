package core.spin.app.shared.common.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.seldato.seldato.arspinandwin.spinners.R;

import app.data.local.prefs.AppPrefs;

/**
 * Loads the screens' ads: the SDK start, native ads in a container, and the loading dialog that
 * the ad callbacks dismiss.
 */
public class AdLoader {

    /** Flipped by AcclamationActivity, so that its visits alternate native ad and interstitial. */
    public static boolean nativeLoaded = false;
    public static Dialog loadingDialog;

    public static void initAds(Activity activity) {
        AudienceNetworkAds.initialize(activity);
    }

    public static void showLoadingDialog(Activity activity) {
        loadingDialog = new Dialog(activity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setContentView(R.layout.custom_progress);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void loadNativeAd(Activity activity, LinearLayout container) {
        loadNativeAdPopup(activity, container, null);
    }

    /**
     * Shows the native ad in the container once it loads. With a popup, the popup is made visible
     * too, and the loading dialog is dismissed whether the ad loaded or failed.
     */
    public static void loadNativeAdPopup(Activity activity, LinearLayout container, RelativeLayout popup) {
        NativeAd nativeAd = new NativeAd(activity, AppPrefs.getPrefs().getString("FBNative", "YOUR_FB_NATIVE_PLACEMENT_ID"));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                container.addView(NativeAdView.render(activity, nativeAd));
                if (popup != null) {
                    popup.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FacebookAds", "Native ad failed to load: " + adError.getErrorMessage());
                if (popup != null)
                    loadingDialog.dismiss();
            }
        });
        nativeAd.loadAd();
    }
}
