/*
 * Creates the AppOpenManager as the process starts, before any activity, and holds it statically.
 */
package com.ralvirio.quizapp.ads;

import android.app.Application;

public class MyApplication extends Application {
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
