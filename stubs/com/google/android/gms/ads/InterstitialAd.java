package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' interstitial: it logs each request, and since no ad server can
 * answer it, it never loads and never shows.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial ad requested; no ad server, so no ad loads");
    }

    /**
     * Fixed at false; the library reports true after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
