/*
 * Gives subclasses a lazily built interstitial ad and a counter kept on the application object, so
 * ad pacing is shared across fragments. Subclasses call loadInterstitialAd to request an ad,
 * advanceAdCounter to decide when to show it, and getInterstitialAd to check and show it.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.apk.extractor.filepath.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import filepath.extractor.apk.com.appsnippet.application.MainApplication;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public abstract class BaseAdFragment extends Fragment {
    private HashMap viewCache;

    /**
     * Built on the first getInterstitialAd call from the fragment's context and ad unit string.
     * getString needs an attached fragment, so that first access must come after onAttach.
     */
    private final Lazy<InterstitialAd> interstitialAd = LazyKt.lazy(new Function0<InterstitialAd>() {
        @Override
        public InterstitialAd invoke() {
            InterstitialAd ad = new InterstitialAd(BaseAdFragment.this.getContext());
            ad.setAdUnitId(BaseAdFragment.this.getString(R.string.interstitial_ad_unit_id));
            return ad;
        }
    });

    // Cycles the shared counter through 1..3, wrapping back to 0
    protected final int advanceAdCounter() {
        MainApplication.Companion.setCounter(MainApplication.Companion.getCounter() + 1);
        if (MainApplication.Companion.getCounter() > 3) {
            MainApplication.Companion.setCounter(0);
        }

        // For example, counter 3 becomes 4, is reset, and 0 is returned. The next call returns 1.
        return MainApplication.Companion.getCounter();
    }

    protected final void loadInterstitialAd() {
        Bundle extras = new Bundle();
        // The extras bundle is attached only to requests for the AdMob adapter, through
        // addNetworkExtrasBundle.
        extras.putBoolean("is_designed_for_families", true);

        getInterstitialAd().loadAd(
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build()
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    protected final InterstitialAd getInterstitialAd() {
        return interstitialAd.getValue();
    }
}
