/*
 * Only logs each call; no ad or interstitial is ever shown.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ads and only logs what
 * the app tells it.
 */
public class StartAppAd {

    private static final String TAG = "StartAppAd";

    public static void onBackPressed(Activity activity) {
        Log.i(TAG, "back pressed on " + activity.getClass().getSimpleName());
    }

    public static void enableAutoInterstitial() {
        Log.i(TAG, "auto interstitials enabled");
    }
}
