/*
 * Shows the reward screen after a spin: the won amount from the "spin_coin" extra, the stored coin
 * balance, and a receive sound played when an ad on entry is closed or fails. Which ad appears on
 * entry depends on the "con_native_fulls" preference and on the static AdLoader.nativeLoaded flag.
 * That flag switches visits between a native ad popup and a full-screen interstitial. Leaving
 * through back or the yes button re-enables SpinActivity's static play button.
 */
package com.seldato.seldato.arspinandwin.spinners.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.seldato.seldato.arspinandwin.spinners.R;

import app.data.local.prefs.AppPrefs;
import core.spin.app.shared.common.ads.AdLoader;

public class AcclamationActivity extends AppCompatActivity{

    public TextView txtCoin, txtTitle;
    public Button btnClose;
    public String spinCoin;
    public RelativeLayout nativeads;
    public LinearLayout native_ad_container;
    public MediaPlayer sound_receive;
    /**
     * Assigned only in loadInterstitialAd, so it stays null on visits that show the native popup;
     * onDestroy checks it for that reason.
     */
    public InterstitialAd interstitialAd = null ;

    @SuppressLint({"SetTextI18n", "HardwareIds"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_acclamation);

        // Created before any ad is requested, because the ad callbacks and the close button all
        // start it.
        sound_receive = MediaPlayer.create(this, R.raw.receive);

        txtTitle = findViewById(R.id.txtTitle);
        btnClose = findViewById(R.id.btnClose);

        nativeads = findViewById(R.id.rl_nativeads);
        native_ad_container = findViewById(R.id.native_ad_container);
        txtTitle.setText("Congratulations");

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the native popup and plays the reward sound; the screen itself stays open.
                nativeads.setVisibility(View.GONE);
                sound_receive.start();
            }
        });

        try {

            // Unless the preference is exactly "1", the flag decides the ad. Example: flag false
            // on the first visit gives the native popup and sets it true, the second visit gives
            // an interstitial and sets it false, and the third shows the native popup again. With
            // "1" every visit shows an interstitial and the flag is left untouched.
            if (!AppPrefs.getPrefs().getString("con_native_fulls", "").equals("1")) {

                // Alternate between the native ad popup and an interstitial on each visit
                if (!AdLoader.nativeLoaded ) {


                    AdLoader.showLoadingDialog(this);
                    // The flag is set before the load starts, so it flips even if the popup fails
                    // to load.
                    AdLoader.nativeLoaded = true;
                    AdLoader.loadNativeAdPopup(this, native_ad_container, nativeads);

                } else {

                    AdLoader.nativeLoaded = false;
                    loadInterstitialAd(this);
                }



            } else {
                loadInterstitialAd(this);
            }

        }catch (NullPointerException e){

            // A null pointer during ad setup is reported as a connectivity toast; any other
            // exception is only logged.
            e.printStackTrace();
            Toast.makeText(this, "Please check you internet", Toast.LENGTH_SHORT).show();

        }catch (Exception e){

            try {
                e.printStackTrace();
            }catch (NullPointerException ex){
                ex.printStackTrace();
            }

        }

        TextView txtSpinCoin = findViewById(R.id.txtSpinCoin);
        txtCoin = findViewById(R.id.txtCoin);
        // SpinActivity saves the new total before starting this screen, so the balance shown here
        // already includes the won amount.
        txtCoin.setText(AppPrefs.getCoins()+"");
        Intent intent = getIntent();
        // If the extra is missing this is null, and the text below reads "You got null coins for
        // spin".
        spinCoin = intent.getStringExtra("spin_coin");

        TextView congText = findViewById(R.id.txtCongText);
        congText.setText("You got " + spinCoin + " coins for spin");
        Button btnYes = findViewById(R.id.bt_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the popup check and the play button re-enable
                // apply here too.
                onBackPressed();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        Log.d("FacebookAds123","loadNativeAdsFinishing");
        sound_receive.release();
        super.onDestroy();
    }


    /**
     * Opens the loading dialog, creates a new interstitial for the placement id stored under
     * "FBInterstitials", and shows it as soon as it loads. The dialog closes when the ad is
     * displayed or fails, and the receive sound plays when the ad is dismissed or fails.
     */
    public void loadInterstitialAd(Activity activity) {
        AdLoader.showLoadingDialog(activity);
        interstitialAd = new InterstitialAd( activity, AppPrefs.getPrefs().getString("FBInterstitials", "YOUR_FB_INTERSTITIAL_PLACEMENT_ID"));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                if (AdLoader.loadingDialog.isShowing())
                    AdLoader.loadingDialog.dismiss();

                Log.e("FacebookAds", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FacebookAds", "Interstitial ad dismissed.");
                sound_receive.start();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

                if (AdLoader.loadingDialog.isShowing())
                    AdLoader.loadingDialog.dismiss();

                sound_receive.start();
                Log.e("FacebookAds", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FacebookAds", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                if(interstitialAd.isAdLoaded()){
                    // Shown straight from the load callback, with no further user action needed.
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FacebookAds", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FacebookAds", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }


    @Override
    public void onBackPressed() {

        // While the native popup is visible, back only closes it and plays the sound; a second
        // back leaves the screen.
        if (nativeads.getVisibility() == View.VISIBLE) {
            nativeads.setVisibility(View.GONE);
            sound_receive.start();
        } else {
                getOnBackPressedDispatcher().onBackPressed();
                // SpinActivity disabled this button when the spin started, so enabling it here
                // allows the next spin.
                SpinActivity.btnPlay.setEnabled(true);

        }

    }
}
