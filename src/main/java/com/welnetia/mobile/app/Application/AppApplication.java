/*
 * Builds the single AdsController once per process in onCreate, before any activity starts, and
 * exposes it through a static field that every screen reads.
 */
package com.welnetia.mobile.app.Application;

import android.app.Application;

import com.welnetia.mobile.app.data.AdsController;

public class AppApplication extends Application {

    public static AdsController adsController;

    @Override
    public void onCreate() {
        super.onCreate();
        adsController = new AdsController();
    }
}
