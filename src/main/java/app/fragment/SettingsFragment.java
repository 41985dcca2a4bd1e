/*
 * Settings screen whose seven tappable rows all report to one click handler, which dispatches by
 * view id. The rows send a feedback email, open the extracted APK or manifest list, open memory
 * details, show the privacy policy, rate the app or share it. onCreate requests an interstitial ad
 * before any view exists, and openMemoryDetail may show that ad and then ask for the next one once
 * it is closed. The other actions start an activity directly or hand off to Utils.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.binding.layout.SettingsBindingBase;

import com.apk.extractor.filepath.R;

import filepath.extractor.apk.com.appsnippet.utils.Utils;
import filepath.extractor.apk.com.appsnippet.view.activity.ExtractedDataActivity;
import filepath.extractor.apk.com.appsnippet.view.activity.MemoryDetailActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SettingsFragment extends BaseAdFragment implements View.OnClickListener {

    public static final Factory Companion = new Factory(null);

    /**
     * Builds a send intent addressed to the contact_email string resource; startActivity throws
     * ActivityNotFoundException if no app on the device accepts it.
     */
    private void sendFeedbackEmail() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{getString(R.string.contact_email)});
        intent.setType("text/plain");
        startActivity(intent);
    }

    // Every third visit shows the loaded interstitial first and opens the screen once it is closed.
    private void openMemoryDetail() {
        // advanceAdCounter runs on every visit, even when no ad is ready. The ad path is taken
        // only when it returns exactly 3 and isLoaded() is true.
        if (advanceAdCounter() == 3 && getInterstitialAd().isLoaded()) {
            // The listener is attached just before show(), so closing the ad opens
            // MemoryDetailActivity and requests a fresh interstitial for a later visit.
            getInterstitialAd().setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(SettingsFragment.this.getActivity(), MemoryDetailActivity.class));
                    loadInterstitialAd();
                }
            });
            // Returning here keeps the activity from opening now and a second time when the ad
            // closes.
            getInterstitialAd().show();
            return;
        }
        // Reached when the counter is not 3 or no ad is loaded; the screen opens at once.
        Intent intent = new Intent(getActivity(), MemoryDetailActivity.class);

        startActivity(intent);
    }

    private void openPrivacyPolicy() {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.privacy_policy_link))));
    }

    private void rateApp() {
        // Points the store page at this app's own package name; requireContext throws if the
        // fragment is no longer attached.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().getPackageName())));
    }

    private void shareApp() {
        Utils.INSTANCE.shareApp();
    }

    /**
     * ExtractedDataActivity reads the extractedType extra, which onClick sets to extractedTypeApk
     * or extractedTypeManifest.
     */
    private void openExtractedData(String extractedType) {
        Intent intent = new Intent(getActivity(), ExtractedDataActivity.class);
        intent.putExtra("extractedType", extractedType);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Loading here, before any tap, gives the ad time to be ready when openMemoryDetail checks
        // isLoaded().
        loadInterstitialAd();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Ids other than the seven registered containers are ignored.
        switch (view.getId()) {
            case R.id.contact_us_container:
                sendFeedbackEmail();
                return;
            case R.id.extracted_apk_container:
                openExtractedData("extractedTypeApk");
                return;
            case R.id.extracted_manifest_container:
                openExtractedData("extractedTypeManifest");
                return;
            case R.id.memory_detail_container:
                openMemoryDetail();
                return;
            case R.id.privacy_policy_cotainer:
                openPrivacyPolicy();
                return;
            case R.id.rate_container:
                rateApp();
                return;
            case R.id.share_app_container:
                shareApp();
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SettingsBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, viewGroup, false);
        // Registering the fragment itself on all seven rows routes every tap through onClick.
        binding.rateContainer.setOnClickListener(this);
        binding.contactUsContainer.setOnClickListener(this);
        binding.privacyPolicyCotainer.setOnClickListener(this);
        binding.extractedApkContainer.setOnClickListener(this);
        binding.extractedManifestContainer.setOnClickListener(this);
        binding.memoryDetailContainer.setOnClickListener(this);
        binding.shareAppContainer.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call returns a new fragment with no arguments.
         */
        public final SettingsFragment newInstance() {
            return new SettingsFragment();
        }

    }


}
