/*
 * Hands AppPrefs this application's context in onCreate, which Android runs before any activity
 * starts.
 */
package com.seldato.seldato.arspinandwin.spinners;

import android.app.Application;

import app.data.local.prefs.AppPrefs;

public class SpinApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.init(this);
    }
}
