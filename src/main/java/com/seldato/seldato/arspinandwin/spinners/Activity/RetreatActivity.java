/*
 * Lets the user spend coins on a chosen tier. The "rupee" extra names the tier, which is converted
 * to a coin cost. Pressing SEND deducts that cost from the stored balance when the name field is
 * filled and the balance covers it. A successful send also sets the stored spin count to 100,
 * which lets SpinActivity spin again.
 */
package com.seldato.seldato.arspinandwin.spinners.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.seldato.seldato.arspinandwin.spinners.R;

import java.text.DateFormat;
import java.util.Date;

import app.data.local.prefs.AppPrefs;
import core.spin.app.shared.common.ads.AdLoader;

public class RetreatActivity extends AppCompatActivity{

    public TextView  txtTitle, txtCoin;
    public String coin;
    public Button btnReedem;
    public EditText edtMobileNumber, edtName;
    public Integer coins;
    public int cValue;
    public AdView adViewBanner = null;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_retreat);
        setupViews();

    }
    @Override
    public void onDestroy() {
        Log.d("FacebookAds123","loadNativeAdsFinishing");
        adViewBanner.destroy();
        super.onDestroy();
    }

    /**
     * Binds the views, sets up the banner and native ads, converts the tier extra to cValue, and
     * installs the SEND handler. Ad failures are caught so the rest of the setup still runs.
     */
    @SuppressLint("SetTextI18n")
    public void setupViews() {
        btnReedem = findViewById(R.id.btnRedeem);
        edtMobileNumber = findViewById(R.id.edtMobileNumber);
        edtName = findViewById(R.id.edtName);
        TextView backText = findViewById(R.id.txtBack);
        backText.setOnClickListener(v -> onBackPressed());
        txtTitle = findViewById(R.id.txtTitle);
        txtCoin = findViewById(R.id.txtCoin);
        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        adViewBanner = new AdView(this, AppPrefs.getBannerPlacementId(), AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adViewBanner);
        adViewBanner.loadAd();
        try {
            AdLoader.initAds(this);
            AdLoader.loadNativeAd(this, nativeAdContainer);

        }catch (NullPointerException e){
            Toast.makeText(this, "Please check you internet", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        txtTitle.setText("Send message");
        txtCoin.setText(AppPrefs.getCoins());


        Intent intent = getIntent();
        // The extra must be present, since coin.equals on null would throw. Any text other than
        // the five listed tiers, such as "upto 100000" or a misspelling, falls through to a cost
        // of 100000.
        coin = intent.getStringExtra("rupee");
        if (coin.equals("upto 10000"))
            coin="10000";
        else if (coin.equals("upto 20000"))
            coin="20000";
        else if (coin.equals("upto 30000"))
            coin="30000";
        else if (coin.equals("upto 40000"))
            coin="40000";
        else if (coin.equals("upto 50000"))
            coin="50000";
        else
            coin="100000";

        // Integer.valueOf requires both the stored balance and the mapped cost to be plain decimal
        // integers.
        coins = Integer.valueOf(AppPrefs.getCoins());
        cValue = Integer.valueOf(coin);

        btnReedem.setText("SEND");

        btnReedem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String name = edtName.getText().toString();
                // Read again on each press, so a second SEND uses the balance left by the first.
                coins = Integer.valueOf(AppPrefs.getCoins());
                DateFormat dateFormat = DateFormat.getDateTimeInstance();
                Date date = new Date();
                String dates = dateFormat.format(date);

                // Only an exactly empty name is rejected; text made of spaces passes.
                if (name.equals("")) {
                    Toast.makeText(RetreatActivity.this, "Please enter valid message", Toast.LENGTH_SHORT).show();
                } else if (cValue <= coins) {
                    int cCoin = coins - cValue;
                    // Every successful send sets the spin allowance back to 100.
                    AppPrefs.setSpinCount(100);
                    txtCoin.setText(cCoin +"");
                    AppPrefs.setCoins(String.valueOf(cCoin));
                    Toast.makeText(RetreatActivity.this, "message send successfully. \n continue spin for new record", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RetreatActivity.this, "Please Complete " + cValue + " Coins", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }

}
