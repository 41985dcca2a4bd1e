/*
 * Lists apps as AppDetail items and lets the user extract, share, view the manifest of, or open
 * settings for each one, using two view models held by the hosting activity. The adapter calls the
 * On… handlers. Each handler first records the chosen app in the main view model, then checks
 * storage permission, and either starts the work or requests permission with a code.
 * onRequestPermissionsResult maps that code back to the same work for the recorded app. Observers
 * tied to the view lifecycle feed the adapter, hide the progress bar and open result screens. The
 * manifest screen may be preceded by an interstitial ad, paced by the base class counter.
 */
package app.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.layout.ApkListBindingBase;

import com.apk.extractor.filepath.R;
import com.google.android.gms.ads.AdListener;

import app.info.AppDetail;
import phone.stats.PhoneStatistics;
import filepath.extractor.apk.com.appsnippet.utils.Utils;
import filepath.extractor.apk.com.appsnippet.view.activity.ExtractedDataActivity;
import filepath.extractor.apk.com.appsnippet.view.activity.ManifestViewActivity;
import ui.binding.ApkListAdapter;
import app.viewmodel.MainActivityViewModel;
import app.viewmodel.ManifestViewModel;
import app.viewmodel.event.Event;

import java.io.File;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ApkListFragment extends BaseAdFragment implements ApkListAdapter.OnApkItemClickListener {
    /**
     * Static entry point for creation. newInstance sets no arguments, so the fragment carries no
     * Bundle state.
     */
    public static final Companion factory = new Companion();

    private ApkListBindingBase binding;
    /**
     * Created in onAttach, which runs before onCreateView, so it is non-null when set on the
     * RecyclerView and when the observers push data into it.
     */
    private ApkListAdapter mApkListAdapter;
    // Both view models are scoped to the hosting activity
    private final Lazy<MainActivityViewModel> mainActivityViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainActivityViewModel.class),
            new ActivityViewModelStoreProducer(this), new ActivityViewModelFactoryProducer(this));
    /**
     * Resolved through the activity's store too, so the manifest result outlives this fragment's
     * view and can be read by any other code that fetches this view model from the same activity.
     */
    private final Lazy<ManifestViewModel> manifestViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ManifestViewModel.class),
            new SharedViewModelStoreProducer(this), new SharedViewModelFactoryProducer(this));

    /**
     * Resolves the view model on first use. The store producer calls requireActivity, so the first
     * call must come after the fragment is attached.
     */
    private MainActivityViewModel getMainActivityViewModel() {
        return mainActivityViewModel.getValue();
    }

    private ManifestViewModel getManifestViewModel() {
        return manifestViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_apk_list,
                container,
                false
        );

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.apkListView.setLayoutManager(mLayoutManager);
        binding.apkListView.setAdapter(mApkListAdapter);

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mApkListAdapter = new ApkListAdapter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts loading the ad early so it may be ready by the time a manifest result arrives.
        // startManifestActivity shows it only if it is loaded by then.
        loadInterstitialAd();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so re-running onViewCreated does not stack duplicate callbacks.
        getMainActivityViewModel().getApkList().observe(
                getViewLifecycleOwner(),
                new Observer<kotlinx.coroutines.flow.Flow<AppDetail>>() {
                    @Override
                    public void onChanged(kotlinx.coroutines.flow.Flow<AppDetail> it) {
                        // Each emission replaces the adapter's data source with a new Flow of app
                        // details.
                        mApkListAdapter.setApkDetailDataSource(it);
                    }
                }
        );

        getMainActivityViewModel().getExtractResult().observe(
                getViewLifecycleOwner(),
                new Observer<Event<AppDetail>>() {
                    @Override
                    public void onChanged(Event<AppDetail> it) {
                        // The spinner is hidden on every emission, whether or not the event still
                        // has content. Only a non-null result opens ExtractedDataActivity.
                        binding.extractProgress.setVisibility(View.GONE);
                        if (it.getContentIfNotHandled() != null) {
                            startExtractedDataActivity();
                        }
                    }
                }
        );

        getMainActivityViewModel().getStatistics().observe(getViewLifecycleOwner(), new Observer<PhoneStatistics>() {
            @Override
            public void onChanged(PhoneStatistics it) {
                // Null statistics are skipped, so the adapter is not updated for them.
                if (it != null) {
                    mApkListAdapter.setPhoneStatistics(it);
                }
            }
        });

        getManifestViewModel().getManifest().observe(
                getViewLifecycleOwner(),
                new Observer<Event<String>>() {
                    @Override
                    public void onChanged(Event<String> it) {
                        // The content is read before the spinner is hidden, and the spinner is
                        // hidden regardless. So a null manifest clears the progress bar without
                        // opening a screen.
                        String manifest = it.getContentIfNotHandled();
                        binding.extractProgress.setVisibility(View.GONE);

                        if (manifest != null) {
                            startManifestActivity(manifest);
                        }
                    }
                }
        );
    }

    @Override
    public void onShare(AppDetail apkDetail) {
        // The selection is saved before the permission check because onRequestPermissionsResult
        // has no other way to know which app was chosen.
        getMainActivityViewModel().setSelectedApk(apkDetail);
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED) {
            // Code 3 routes a grant back to extractApkTo. Write and read are asked for together,
            // but only the first result, write, is checked later.
            requestPermissions(
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    3
            );
        } else {
            extractApkTo(apkDetail, Utils.INSTANCE.getExtractedApkDir());
        }
    }

    @Override
    public void onFilterClick(View anchor) {
        // A fresh popup is built for each tap, anchored to the view the adapter passes in.
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        popup.inflate(R.menu.filter);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem it) {
                // show_app filters with flag false and show_system_app with true. Any other item
                // runs an empty query instead.
                switch (it.getItemId()) {
                    case R.id.show_app:
                        mApkListAdapter.filterByFlag(false);
                        break;
                    case R.id.show_system_app:
                        mApkListAdapter.filterByFlag(true);
                        break;
                    default:
                        mApkListAdapter.filterByQuery("");
                        break;
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popup.show();
    }

    @Override
    public void onExtract(AppDetail apkDetail) {
        getMainActivityViewModel().setSelectedApk(apkDetail);
        // A visible progress bar means an extraction or manifest fetch is already running, so
        // repeat taps start nothing. The selection above is still updated.
        if (!binding.extractProgress.isShown()) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        1
                );
            } else {
                // Shown before the call, and hidden again by the extract result observer.
                binding.extractProgress.setVisibility(View.VISIBLE);
                getMainActivityViewModel().extractApk(apkDetail, Utils.INSTANCE.getExtractedApkDir());
            }
        }
    }

    @Override
    public void onAppInfo(AppDetail apkDetail) {
        getMainActivityViewModel().setSelectedApk(apkDetail);
        // Needs no storage permission, so no request code exists for this action.
        Utils.INSTANCE.openAppSettings(apkDetail.getPackageName());
    }

    @Override
    public void onManifest(AppDetail apkDetail) {
        getMainActivityViewModel().setSelectedApk(apkDetail);
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED) {
            // Only write permission is requested here, under code 2.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            startExtraction(apkDetail);
        }
    }

    /**
     * Shared by onManifest and the code 2 permission path. The manifest observer hides the spinner
     * again.
     */
    private void startExtraction(AppDetail apkDetail) {
        binding.extractProgress.setVisibility(View.VISIBLE);
        getManifestViewModel().fetchManifest(apkDetail, Utils.INSTANCE.getExtractedManifestsDir());
    }

    // Request codes: 1 = extract, 2 = manifest, 3 = share
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A cancelled request yields an empty results array, which is ignored. Only the first
        // entry decides, so a granted write with a denied read still proceeds.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    // Resumes extraction with the app stored by setSelectedApk before the request
                    // was made.
                    getMainActivityViewModel().extractApk(
                            getMainActivityViewModel().getSelectedApk(),
                            Utils.INSTANCE.getExtractedApkDir()
                    );
                    break;
                case 2:
                    startExtraction(getMainActivityViewModel().getSelectedApk());
                    break;
                case 3:
                    extractApkTo(getMainActivityViewModel().getSelectedApk(), Utils.INSTANCE.getExtractedApkDir());
                    break;
                default:
                    break;
            }
        }
    }

    public final void search(String query) {
        // Public so code outside the fragment can pass search text to the adapter's filter.
        mApkListAdapter.filterByQuery(query);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here updates phone statistics each time the fragment resumes. The statistics
        // observer then pushes the new values to the adapter.
        refreshApkList();
    }

    private void startExtractedDataActivity() {
        Intent activity = new Intent(getActivity(), ExtractedDataActivity.class);
        activity.putExtra("extractedType", "extractedTypeApk");
        startActivity(activity);
    }

    private void startManifestActivity(String manifest) {
        final Intent activity = new Intent(getActivity(), ManifestViewActivity.class);
        activity.putExtra("manifest", manifest);
        // advanceAdCounter runs first on every call, even when no ad is loaded, so a missed turn
        // is still used up. For example, counter 2 becomes 3, and the ad shows only if loaded.
        // Otherwise the next chance comes four calls later.
        if (advanceAdCounter() == 3 && getInterstitialAd().isLoaded()) {
            getInterstitialAd().setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The activity starts only after the ad closes. A new ad is then requested,
                    // since an interstitial is shown once per load.
                    requireActivity().startActivity(activity);
                    loadInterstitialAd();
                }
            });
            getInterstitialAd().show();
        } else {
            requireActivity().startActivity(activity);
        }
    }

    private void extractApkTo(AppDetail apkDetail, File saveLocation) {
        // Sharing goes straight to the view model's shareApk, and no progress bar is shown on this
        // path.
        getMainActivityViewModel().shareApk(apkDetail, saveLocation);
    }

    private void refreshApkList() {
        getMainActivityViewModel().updatePhoneStatistics();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ApkListFragment newInstance() {
            return new ApkListFragment();
        }
    }
}
