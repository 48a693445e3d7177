package app.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one store of coins and spins, over its SharedPreferences. The Application hands it
 * its context before any screen starts.
 */
public class AppPrefs {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    /** The balance as a decimal string, "0" on a new install. */
    public static String getCoins() {
        return prefs.getString("coins", "0");
    }

    public static void setCoins(String coins) {
        prefs.edit().putString("coins", coins).apply();
    }

    /** The spins left, 100 on a new install: the count that a successful redeem resets to. */
    public static int getSpinCount() {
        return prefs.getInt("spin_count", 100);
    }

    public static void setSpinCount(int spinCount) {
        prefs.edit().putInt("spin_count", spinCount).apply();
    }

    public static String getBannerPlacementId() {
        return prefs.getString("FBBanner", "YOUR_FB_BANNER_PLACEMENT_ID");
    }
}
