/*
 * Plain stand-in for the AdMob SDK: loadAd leaves an ad loaded at once, show uses it up. Both log
 * what they do; nothing is shown on screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Set at once here; the SDK loads asynchronously, and the load may fail.
        loaded = true;
        Log.i(MobileAds.TAG, "interstitial loadAd " + adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i(MobileAds.TAG, "interstitial show " + adUnitId);
    }
}
