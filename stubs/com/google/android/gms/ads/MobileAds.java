/*
 * Plain stand-in for the AdMob SDK (not served by any registry here): no network, no ads served.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    static final String TAG = "Ads";

    public static void initialize(Context context, String applicationId) {
        // Only logs, unlike the SDK, which starts its ad services.
        Log.i(TAG, "initialize " + applicationId);
    }
}
