/*
 * Only logs the consent it is handed; nothing is stored or sent.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it stores nothing and only logs the
 * consent that the app hands it.
 */
public class StartAppSDK {

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        Log.i("StartAppSDK", "consent " + consentType + " at " + timestamp + ": " + enabled);
    }
}
