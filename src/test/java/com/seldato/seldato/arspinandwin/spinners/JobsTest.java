/*
 * Drives the app's screens under Robolectric as a user would. launch resolves a screen through the
 * package manager's launcher entries, next takes the activity the previous screen started and
 * checks its class, and open builds it and drains the main looper so posted ad callbacks have run.
 * A spin is a click on play, then five seconds of looper time so the wheel's turn ends and the win
 * screen is started. Coins and spins are seeded through AppPrefs before a screen launches, because
 * screens read them when they are created.
 */
package com.seldato.seldato.arspinandwin.spinners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldato.seldato.arspinandwin.spinners.Activity.AcclamationActivity;
import com.seldato.seldato.arspinandwin.spinners.Activity.PaymentActivity;
import com.seldato.seldato.arspinandwin.spinners.Activity.RetreatActivity;
import com.seldato.seldato.arspinandwin.spinners.Activity.SpinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.data.local.prefs.AppPrefs;
import core.spin.app.shared.common.ads.AdLoader;

/** Each job as a user does it, from the manifest's launcher entries on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // the whole milestone list in sight
public class JobsTest {

    /**
     * The application Robolectric built for this test; its package manager reads the manifest, and
     * its shadow queues every activity start that next() and the assertions consume.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The device's part: Robolectric's MediaPlayer plays only sounds it has been told of.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Kept in a static across a process, as in the app; each test starts from a first visit.
        AdLoader.nativeLoaded = false;
    }

    /**
     * Opens the screen only through an activity answering MAIN/LAUNCHER in this package, with that
     * same intent, so a screen without a launcher entry fails the test instead of being opened
     * directly.
     */
    private <T extends Activity> T launch(Class<T> screen) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0))
            if (info.activityInfo.name.equals(screen.getName()))
                return open(screen, new Intent(main).setClassName(app, info.activityInfo.name));
        throw new AssertionError(screen + " has no launcher entry");
    }

    private <T extends Activity> T next(Class<T> screen) {
        // Removes the intent from the shadow's queue, so successive calls check successive starts
        // in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // when the activity is returned.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs work the lifecycle posted, such as the ad stubs' onAdLoaded callbacks, so ad
        // containers are filled before any assertion.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Only for views that are TextViews; any other view fails the cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Spins once to the end of the turn and opens the win screen that it starts. */
    private AcclamationActivity spin(SpinActivity spinActivity) {
        spinActivity.findViewById(R.id.play).performClick();
        // Five seconds outlast the wheel view's 3000 ms turn, so its end callback has run and
        // started the win screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return next(AcclamationActivity.class);
    }

    @Test
    public void startOpensBothLauncherScreensOnANewInstall() {
        // On a new install AppPrefs gives coins "0" and 100 spins; the container's single child is
        // the rendered native ad.
        SpinActivity spin = launch(SpinActivity.class);
        assertEquals("Spin", text(spin, R.id.txtTitle));
        assertEquals("0", text(spin, R.id.txtCoin));
        assertEquals("Spin - 100", text(spin, R.id.txtSpinCount));
        assertEquals(1, ((LinearLayout) spin.findViewById(R.id.native_ad_container)).getChildCount());

        // Opened from its own launcher entry in the same test, not by navigating from the spin
        // screen.
        PaymentActivity payment = launch(PaymentActivity.class);
        assertEquals("Choose Milestone", text(payment, R.id.txtTitle));
        assertEquals("0", text(payment, R.id.txtCoin));
        assertEquals(1, ((LinearLayout) payment.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void spinAddsTheLandedSegmentAndUsesOneSpin() {
        // Stored before launch so the screen shows 250 when it is created.
        AppPrefs.setCoins("250");
        SpinActivity spin = launch(SpinActivity.class);
        View play = spin.findViewById(R.id.play);
        play.performClick();
        // While the wheel turns, play stays disabled and back only shows a toast instead of
        // finishing.
        assertFalse(play.isEnabled());
        spin.onBackPressed();
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        assertFalse(spin.isFinishing());

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // peek leaves the intent queued, so next() below can still open the win screen.
        Intent win = shadowOf(app).peekNextStartedActivity();
        // The win is random between 10 and 100, so the balance is derived from it: a win of 40
        // gives "290", stored and shown, and 99 spins.
        int won = Integer.parseInt(win.getStringExtra("spin_coin"));
        assertTrue(won >= 10 && won <= 100);
        String balance = String.valueOf(250 + won);
        assertEquals(balance, text(spin, R.id.txtCoin));
        assertEquals("Spin - 99", text(spin, R.id.txtSpinCount));
        assertEquals(balance, AppPrefs.getCoins());
        assertEquals(99, AppPrefs.getSpinCount());

        AcclamationActivity acclamation = next(AcclamationActivity.class);
        assertEquals("Congratulations", text(acclamation, R.id.txtTitle));
        assertEquals("You got " + won + " coins for spin", text(acclamation, R.id.txtCongText));
        assertEquals(balance, text(acclamation, R.id.txtCoin));
    }

    @Test
    public void spinWithNoSpinsLeftShowsTheCompleteTaskDialog() {
        // With zero spins the play click opens a dialog instead of turning the wheel.
        AppPrefs.setSpinCount(0);
        SpinActivity spin = launch(SpinActivity.class);
        spin.findViewById(R.id.play).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming only closes the dialog: five seconds later nothing was started and the
        // balance is still the default.
        dialog.findViewById(R.id.bt_yes).performClick();
        assertFalse(dialog.isShowing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("0", AppPrefs.getCoins());
    }

    @Test
    public void winScreenAlternatesNativeOverlayAndInterstitial() {
        // nativeLoaded is false from setUp, so this first visit is the native overlay's turn.
        SpinActivity spin = launch(SpinActivity.class);
        AcclamationActivity first = spin(spin);
        View overlay = first.findViewById(R.id.rl_nativeads);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // A visible overlay and a dismissed loading dialog show that loadNativeAdPopup's
        // onAdLoaded path ran.
        assertFalse(AdLoader.loadingDialog.isShowing());
        // The first yes only hides the overlay and leaves play disabled; the second finishes the
        // win screen and re-enables SpinActivity's static play button.
        first.findViewById(R.id.bt_yes).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(first.isFinishing());
        assertFalse(SpinActivity.btnPlay.isEnabled());
        first.findViewById(R.id.bt_yes).performClick();
        assertTrue(first.isFinishing());
        assertTrue(SpinActivity.btnPlay.isEnabled());

        // The second visit takes the interstitial turn.
        assertInterstitialShown(spin(spin));
        // Always the interstitial with con_native_fulls at "1", though this visit's turn is native.
        AppPrefs.getPrefs().edit().putString("con_native_fulls", "1").apply();
        assertFalse(AdLoader.nativeLoaded);
        assertInterstitialShown(spin(spin));
    }

    /**
     * Tells the interstitial from the loading dialog by identity: the latest dialog must be a
     * different one and showing, while the loading dialog is closed.
     */
    private static void assertInterstitialShown(AcclamationActivity acclamation) {
        assertEquals(View.GONE, acclamation.findViewById(R.id.rl_nativeads).getVisibility());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertNotSame(AdLoader.loadingDialog, interstitial);
        assertTrue(interstitial.isShowing());
        assertFalse(AdLoader.loadingDialog.isShowing());
    }

    @Test
    public void milestoneListOpensRedeemWithTheTappedLabel() {
        PaymentActivity payment = launch(PaymentActivity.class);
        RecyclerView list = payment.findViewById(R.id.recyclerView);
        // Rows follow the redeem array in order; the 800dp height keeps all six laid out, since
        // RecyclerView creates children only for rows in view.
        String[] labels = payment.getResources().getStringArray(R.array.redeem);
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < labels.length; i++)
            assertEquals(labels[i], ((TextView) list.getChildAt(i)).getText().toString());
        // Row 3's label, "upto 40000", arrives unchanged as the "rupee" extra.
        list.getChildAt(3).performClick();
        RetreatActivity retreat = next(RetreatActivity.class);
        assertEquals("upto 40000", retreat.getIntent().getStringExtra("rupee"));
        assertEquals("Send message", text(retreat, R.id.txtTitle));

        // Back on each screen finishes it.
        retreat.findViewById(R.id.txtBack).performClick();
        assertTrue(retreat.isFinishing());
        payment.findViewById(R.id.txtBack).performClick();
        assertTrue(payment.isFinishing());
    }

    /**
     * Taps a milestone row, opens the RetreatActivity it started, types the message and presses
     * redeem; the returned screen shows the outcome.
     */
    private RetreatActivity redeem(PaymentActivity payment, int row, String message) {
        ((RecyclerView) payment.findViewById(R.id.recyclerView)).getChildAt(row).performClick();
        RetreatActivity retreat = next(RetreatActivity.class);
        ((EditText) retreat.findViewById(R.id.edtName)).setText(message);
        retreat.findViewById(R.id.btnRedeem).performClick();
        return retreat;
    }

    @Test
    public void redeemRefusesAnEmptyMessageAndTooFewCoinsElseTakesTheMilestone() {
        // 25000 coins cover the row 1 milestone but not the last; 3 spins show the reset to 100
        // after a redeem succeeds.
        AppPrefs.setCoins("25000");
        AppPrefs.setSpinCount(3);
        PaymentActivity payment = launch(PaymentActivity.class);

        redeem(payment, 1, "");
        assertEquals("Please enter valid message", ShadowToast.getTextOfLatestToast());
        // The last label is not one of the five "upto" amounts that are parsed: it stands for 100000.
        redeem(payment, 5, "pay me");
        assertEquals("Please Complete 100000 Coins", ShadowToast.getTextOfLatestToast());
        // A refused redeem leaves both coins and spins as they were.
        assertEquals("25000", AppPrefs.getCoins());
        assertEquals(3, AppPrefs.getSpinCount());

        // Row 1's milestone costs 20000 here: 25000 less 20000 leaves the 5000 asserted.
        RetreatActivity retreat = redeem(payment, 1, "pay me");
        assertEquals("5000", text(retreat, R.id.txtCoin));
        assertEquals("5000", AppPrefs.getCoins());
        // The next screen reads what this one stored.
        SpinActivity spin = launch(SpinActivity.class);
        assertEquals("5000", text(spin, R.id.txtCoin));
        // Spins are back at 100, up from 3, after the successful redeem.
        assertEquals("Spin - 100", text(spin, R.id.txtSpinCount));
    }
}
