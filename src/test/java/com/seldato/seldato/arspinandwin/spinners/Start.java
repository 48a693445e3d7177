/*
 * Renders every activity the manifest lists under MAIN/LAUNCHER to a PNG: it asks the package
 * manager for those entries, builds each through its full lifecycle with the intent a launcher
 * would send, drains the main looper so posted work has run, then draws the window's decor view
 * into a bitmap.
 */
package com.seldato.seldato.arspinandwin.spinners;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * The start: Robolectric is the device. Opens each launcher entry of the manifest and writes a
 * picture of its screen to target/. Run with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The device's part: Robolectric's MediaPlayer plays only sounds it has been told of.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            // Class.forName throws if a launcher entry's class is not on the test classpath.
            Class<Activity> screen = (Class<Activity>) Class.forName(info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(screen, new Intent(main).setClassName(app, info.activityInfo.name)).setup().get();
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            // The decor view has a size only because setup() laid it out; a zero width or height
            // would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so target/ must already exist; each
            // run overwrites the screen's PNG.
            String file = "target/" + screen.getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("started " + info.loadLabel(app.getPackageManager()) + ": " + file);
        }
    }
}
