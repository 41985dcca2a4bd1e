package com.google.ads.mediation.admob;

/**
 * Stand-in for Google Mobile Ads' AdMob adapter, named only as the key of a request's extras.
 */
public class AdMobAdapter {
}
