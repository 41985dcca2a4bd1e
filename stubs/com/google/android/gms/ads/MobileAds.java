package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (needs Google's ad server, which can't be had here): setup does
 * nothing, and no ad ever loads.
 */
public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /**
     * Empty here; the library starts the SDK.
     */
    public static void initialize(Context context) {
    }
}
