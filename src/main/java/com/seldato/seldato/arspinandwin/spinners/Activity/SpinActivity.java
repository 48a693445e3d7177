/*
 * Runs the spin wheel, which has ten segments worth 10 to 100 coins. Each press picks a random
 * target. When the wheel stops, the callback adds the landed value to the stored balance, spends
 * one stored spin and opens AcclamationActivity with the amount. The play button is a static field
 * so AcclamationActivity can re-enable it. The spin field holds "isSpin" from the press until the
 * result arrives, and back is refused while it is set.
 */
package com.seldato.seldato.arspinandwin.spinners.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seldato.seldato.arspinandwin.spinners.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

import app.data.local.prefs.AppPrefs;
import core.spin.app.shared.common.ads.AdLoader;

public class SpinActivity extends AppCompatActivity{

    /**
     * Static so AcclamationActivity can reach it; it holds the button of the most recently created
     * SpinActivity.
     */
    public static Button btnPlay;
    public List<LuckyItem> wheelItems = new ArrayList<>();
    public TextView txtCoin, txtTitle, txtSpinCount;
    /**
     * Empty when idle and "isSpin" while the wheel turns; onBackPressed checks it.
     */
    public String spin = "";
    public int spinCount = 0;
    public Dialog dialogInternetCheck, dialogCompleteTask, dialogProgress;
    public MediaPlayer sound_wait;
    public LinearLayout native_ad_container;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_spin);

        btnPlay = findViewById(R.id.play);
        txtTitle=findViewById(R.id.txtTitle);
        txtTitle.setText("Spin");
        sound_wait = MediaPlayer.create(this, R.raw.wait);

        // Built before initAds because the catch below shows it.
        createInternetDialog();
        try {
            AdLoader.initAds(this);
        } catch (NullPointerException e) {

            dialogInternetCheck.show();
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        createCompleteTaskDialog();
        createProgressDialog(SpinActivity.this);


        native_ad_container = findViewById(R.id.native_ad_container);

        AdLoader.loadNativeAd(this, native_ad_container);

        txtCoin = findViewById(R.id.txtCoin);
        txtSpinCount = findViewById(R.id.txtSpinCount);
        // Each finished spin lowers this count by one, and a successful send in RetreatActivity
        // sets it to 100.
        spinCount = AppPrefs.getSpinCount();
        txtSpinCount.setText("Spin - " + spinCount);
        txtCoin.setText(AppPrefs.getCoins() + "");

        LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);

        // List order is index order: index 0 is worth 10 and index 9 is worth 100. The two colours
        // alternate so that neighbouring segments differ.
        LuckyItem w1 = new LuckyItem();
        w1.topText = "10";
        w1.color = Color.parseColor("#F3DA4A");
        wheelItems.add(w1);

        LuckyItem w2 = new LuckyItem();
        w2.topText = "20";
        w2.color = Color.parseColor("#F62E2E");
        wheelItems.add(w2);

        LuckyItem w3 = new LuckyItem();
        w3.topText = "30";
        w3.color = Color.parseColor("#F3DA4A");
        wheelItems.add(w3);

        LuckyItem w4 = new LuckyItem();
        w4.topText = "40";
        w4.color = Color.parseColor("#F62E2E");
        wheelItems.add(w4);

        LuckyItem w5 = new LuckyItem();
        w5.topText = "50";
        w5.color = Color.parseColor("#F3DA4A");
        wheelItems.add(w5);

        LuckyItem w6 = new LuckyItem();
        w6.topText = "60";
        w6.color = Color.parseColor("#F62E2E");
        wheelItems.add(w6);

        LuckyItem w7 = new LuckyItem();
        w7.topText = "70";
        w7.color = Color.parseColor("#F3DA4A");
        wheelItems.add(w7);

        LuckyItem w8 = new LuckyItem();
        w8.topText = "80";
        w8.color = Color.parseColor("#F62E2E");
        wheelItems.add(w8);

        LuckyItem w9 = new LuckyItem();
        w9.topText = "90";
        w9.color = Color.parseColor("#F3DA4A");
        wheelItems.add(w9);

        LuckyItem w10 = new LuckyItem();
        w10.topText = "100";
        w10.color = Color.parseColor("#F62E2E");
        wheelItems.add(w10);

        luckyWheelView.setData(wheelItems);
        luckyWheelView.setRound(5);

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // Compares the count as text, so only a stored count of exactly 0 opens the
                // complete-task dialog.
                if ((String.valueOf(AppPrefs.getSpinCount())).equals("0")) {
                    try {
                        dialogCompleteTask.show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Toast.makeText(SpinActivity.this, "Please check you internet", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Disabled so a second press cannot start another spin while the wheel turns.
                    // AcclamationActivity's back handling or this screen's onResume enables it
                    // again.
                    btnPlay.setEnabled(false);
                    sound_wait.start();
                    int index = pickRandomIndex();
                    // The result is decided here, before the animation, and the wheel reports the
                    // landing index to the listener below.
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);
                    spin = "isSpin";
                }


            }
        });
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void LuckyRoundItemSelected(int index) {

                // A reported index of -1 is treated as the first segment, worth 10.
                if (index == -1)
                    index = 0;
                // Example: a balance of 120 and a landing on index 3 ("40") give 160, and a spin
                // count of 5 becomes 4. The count is read again from preferences rather than taken
                // from the field.
                int inCoin = Integer.valueOf(AppPrefs.getCoins());

                int lCoin = Integer.valueOf(wheelItems.get(index).topText);
                int sumCoin = inCoin + lCoin;
                spinCount = AppPrefs.getSpinCount();
                spinCount -= 1;
                spin = "";

                AppPrefs.setSpinCount(spinCount);
                txtSpinCount.setText("Spin - " + spinCount);
                txtCoin.setText(sumCoin + "");
                AppPrefs.setCoins(String.valueOf(sumCoin));

                Intent intent = new Intent(SpinActivity.this, AcclamationActivity.class);
                // The landed value is passed as text under "spin_coin", which the reward screen
                // shows.
                intent.putExtra("spin_coin", wheelItems.get(index).topText);
                startActivity(intent);

            }
        });

    }


    @Override
    public void onDestroy() {
        Log.d("FacebookAds123","loadNativeAdsFinishing");
        sound_wait.release();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the button is enabled again whatever screen the
        // user comes back from.
        btnPlay.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back leaves only when no spin is in progress; during a spin it only shows a toast.
        if (spin.equals("")) {

            getOnBackPressedDispatcher().onBackPressed();
        }
        else
            Toast.makeText(this, "Please Wait...", Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds a non-cancellable, untitled progress dialog from the custom layout and keeps it in
     * dialogProgress.
     */
    public void createProgressDialog(Activity activity) {
        dialogProgress = new Dialog(activity);
        dialogProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogProgress.setContentView(R.layout.custom_progress);
        dialogProgress.setCancelable(false);

    }

    /**
     * Picks evenly over all segments: nextInt(size) returns 0 to size-1, which is 0 to 9 for the
     * ten items. An empty list would make nextInt throw IllegalArgumentException.
     */
    public int pickRandomIndex() {

        Random rand = new Random();
        return rand.nextInt(wheelItems.size());
    }

    /**
     * Builds the dialog shown when no spins are left. It cannot be cancelled, so its button, which
     * only dismisses it, is the way out.
     */
    public void createCompleteTaskDialog() {
        dialogCompleteTask = new Dialog(this);
        dialogCompleteTask.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCompleteTask.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCompleteTask.setContentView(R.layout.dialog_complete_task);
        dialogCompleteTask.setCancelable(false);
        Button btnYess = dialogCompleteTask.findViewById(R.id.bt_yes);
        btnYess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCompleteTask.dismiss();
            }
        });
    }


    /**
     * The dialog cannot be cancelled. Its button calls this screen's onBackPressed, so the screen
     * closes only when no spin is running.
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
