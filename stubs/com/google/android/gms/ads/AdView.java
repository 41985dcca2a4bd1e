package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner: an empty view that logs each request, since no ad
 * server can answer it.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the library fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner ad requested; no ad server, so no ad loads");
    }
}
