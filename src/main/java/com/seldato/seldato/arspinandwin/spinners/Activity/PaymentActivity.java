/*
 * Shows the redeem milestones from the redeem string array as a vertical list through
 * RedeemAdapter, together with the stored coin balance and a banner ad. onCreate builds the
 * internet dialog before calling setupViews, because setupViews shows that dialog when ad setup
 * throws a null pointer. The balance is read again in onResume, so the screen shows any change
 * made while it was in the background.
 */
package com.seldato.seldato.arspinandwin.spinners.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.seldato.seldato.arspinandwin.spinners.R;

import app.data.local.prefs.AppPrefs;
import core.spin.app.shared.common.adapter.RedeemAdapter;
import core.spin.app.shared.common.ads.AdLoader;

public class PaymentActivity extends AppCompatActivity{

    public TextView  txtTitle, txtCoin;
    public RecyclerView redeemRecyclerView;
    public String[] redeemAmount;
    public Dialog  dialogInternetCheck;
    /**
     * This screen's banner, set by setupViews and destroyed with the screen in onDestroy.
     */
    public AdView adViewBanner = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_payment);
        createInternetDialog();
        setupViews();

    }
    @Override
    public void onDestroy() {
        Log.d("FacebookAds123","loadNativeAdsFinishing");
        adViewBanner.destroy();
        super.onDestroy();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreate, so txtCoin is already bound, and each return to the screen shows
        // the current stored balance.
        txtCoin.setText(AppPrefs.getCoins());
    }
    /**
     * Binds the views, adds a banner for the shared banner placement id and loads it, and
     * initialises ads before filling the list. The list is built after the try, so it appears even
     * when ad setup fails.
     */
    public void setupViews() {

        TextView backText = findViewById(R.id.txtBack);
        backText.setOnClickListener(v -> onBackPressed());
        txtTitle = findViewById(R.id.txtTitle);
        txtCoin = findViewById(R.id.txtCoin);
        redeemRecyclerView = findViewById(R.id.recyclerView);
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        adViewBanner = new AdView(this, AppPrefs.getBannerPlacementId(), AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adViewBanner);
        adViewBanner.loadAd();

        try {
            AdLoader.initAds(this);

        }catch (NullPointerException e){

            // A null pointer from ad setup is taken to mean there is no connection. The dialog
            // cannot be cancelled, so the user has to press its button.
            dialogInternetCheck.show();

            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        txtTitle.setText("Choose Milestone");

        redeemAmount = getResources().getStringArray(R.array.redeem);
        RedeemAdapter adapter = new RedeemAdapter(this, redeemAmount);
        // The list comes from a fixed resource array, so the RecyclerView's size does not depend
        // on adapter changes.
        redeemRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        redeemRecyclerView.setLayoutManager(linearLayoutManager);
        redeemRecyclerView.setAdapter(adapter);


    }

    /**
     * Builds the untitled, transparent-backed, non-cancellable internet dialog. Its only button
     * runs this screen's onBackPressed, which leaves the screen.
     */
    public void createInternetDialog() {

        dialogInternetCheck = new Dialog(this);
        dialogInternetCheck.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInternetCheck.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogInternetCheck.setContentView(R.layout.dialog_internet_check);
        dialogInternetCheck.setCancelable(false);
        Button btnYes = dialogInternetCheck.findViewById(R.id.bt_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
