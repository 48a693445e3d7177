package b.b.k;

import android.app.Activity;

/**
 * Stand-in for the screens' base activity from an outside library (minified name, served by no
 * registry): a plain Activity whose f.a() does the default back action.
 */
public class l extends Activity {

    public final Back f = new Back();

    public class Back {
        /** Leaves the screen without calling onBackPressed, which the screens override. */
        public void a() {
            finish();
        }
    }
}
