package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.layout.SettingsBindingBase;

import com.apk.extractor.filepath.R;

import filepath.extractor.apk.com.appsnippet.utils.Utils;
import filepath.extractor.apk.com.appsnippet.view.activity.ExtractedDataActivity;
import filepath.extractor.apk.com.appsnippet.view.activity.MemoryDetailActivity;

import j.y.d.g_2;
import j.y.d.k;

import java.util.HashMap;

/**
 * One click listener serves every row; it routes by view id in onClick.
 */
public final class SettingsFragment extends BaseAdFragment implements View.OnClickListener {

    public static final Companion Companion = new Companion(null);

    private final void sendFeedbackEmail() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setData(Uri.parse("mailto:"));
        // The recipient goes in as a one-element String array.
        intent.putExtra("android.intent.extra.EMAIL", new String[]{N(R.string.contact_email)});
        intent.setType("text/plain");
        v1(intent);
    }

    // Every third visit shows the loaded interstitial first and opens the screen once it is closed.
    private final void openMemoryDetail() {
        Intent intent;
        // advanceAdCounter runs on every visit, even when no ad is ready. The ad path is taken
        // only when it returns exactly 3 and b() is true.
        if (advanceAdCounter() == 3 && getInterstitialAd().b()) {
            // The screen opens from this callback, not directly, so it appears after the ad. The
            // next ad is loaded then, ready for a later visit.
            getInterstitialAd().d(new com.google.android.gms.ads.b() {
                @Override
                public void f() {
                    v1(new Intent(SettingsFragment.this.n(), MemoryDetailActivity.class));
                    loadInterstitialAd();
                }
            });
            getInterstitialAd().i();
            // Returning here keeps the activity from being started a second time below.
            return;
        }
        intent = new Intent(n(), MemoryDetailActivity.class);

        v1(intent);
    }

    private final void openPrivacyPolicy() {
        v1(new Intent("android.intent.action.VIEW", Uri.parse(N(R.string.privacy_policy_link))));
    }

    private final void rateApp() {
        Context context = j1();
        k.b(context, "requireContext()");
        // The store listing is built from the runtime package name, so it follows the installed
        // application id.
        v1(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }

    private final void shareApp() {
        Utils.INSTANCE.shareApp();
    }

    private final void openExtractedData(String str) {
        Intent intent = new Intent(n(), ExtractedDataActivity.class);
        // ExtractedDataActivity must read this same key and accept both values passed from
        // onClick.
        intent.putExtra("extractedType", str);
        v1(intent);
    }

    @Override
    public void h0(Bundle bundle) {
        super.h0(bundle);
        // Loading at creation gives the ad time to be ready before the first tap on the memory
        // row.
        loadInterstitialAd();
    }

    @Override
    public void onClick(View view) {
        k.c(view, "v");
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
                // Ids with no case are ignored.
                return;
        }
    }

    @Override
    public View l0(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        k.c(inflater, "inflater");
        SettingsBindingBase binding = (SettingsBindingBase) androidx.databinding.f_2.d(inflater, R.layout.fragment_settings, viewGroup, false);
        // Each row needs both a listener here and a matching case in onClick.
        binding.rateContainer.setOnClickListener(this);
        binding.contactUsContainer.setOnClickListener(this);
        binding.privacyPolicyContainer.setOnClickListener(this);
        binding.extractedApkContainer.setOnClickListener(this);
        binding.extractedManifestContainer.setOnClickListener(this);
        binding.memoryDetailContainer.setOnClickListener(this);
        binding.shareAppContainer.setOnClickListener(this);
        k.b(binding, "binding");
        return binding.n();
    }

    @Override
    public void o0() {
        super.o0();
        clearViewCache();
    }

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache;

        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final SettingsFragment newInstance() {
            return new SettingsFragment();
        }

    }


}
