package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener; with no ad server no ad shows, so it is never called.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
