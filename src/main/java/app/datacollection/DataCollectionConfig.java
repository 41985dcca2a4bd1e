package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import lib.platform.common.settings.Settings;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Configuration related to behavior of the data collection.
 *
 * <p>Holds the data collection flag, read from shared preferences or application metadata.
 *
 */
public class DataCollectionConfig {
    private static final String DATA_COLLECTION_DEFAULT_ENABLED = "firebase_data_collection_default_enabled";

    /**
     * Read once in the constructor; later preference or metadata changes are not picked up.
     */
    private final AtomicBoolean enabled;

    private final Context appContext;
    private final SharedPreferences prefs;

    public DataCollectionConfig(
            Context appContext,
            String persistenceKey,
            Settings publisher) {
        // The field holds the converted context and later reads metadata through it, while the
        // preferences below open on the context as passed.
        this.appContext = getDeviceProtectedContext(appContext);
        // The persistence key is part of the file name, so each key gets its own preferences file.
        prefs = appContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
        this.enabled = new AtomicBoolean(readDefaultEnabled());
    }

    /**
     * Returns direct boot compatible context.
     */
    private static Context getDeviceProtectedContext(Context appContext) {
        // Below API N the context is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !ContextCompat.isDeviceProtectedStorage(appContext)) {
            return ContextCompat.createDeviceProtectedStorageContext(appContext);
        }
        return appContext;
    }

    /**
     * Returns true if data collection is enabled by default.
     */
    private boolean readDefaultEnabled() {
        // Check whether data collection flag was manually set in shared preferences.
        if (prefs.contains(DATA_COLLECTION_DEFAULT_ENABLED)) {
            // Only reached when the key exists, so the default true is never used here.
            return prefs.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED, true);
        }

        // No manual override, check application metadata for the flag value.
        try {
            // Precedence is preferences, then manifest metadata, then true; a missing package name
            // falls back to true.
            PackageManager packageManager = appContext.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo info =
                        packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null
                        && info.metaData != null
                        && info.metaData.containsKey(DATA_COLLECTION_DEFAULT_ENABLED)) {
                    return info.metaData.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Fall through to the default value below.
        }

        // No value in the preferences or metadata, default to true.
        return true;
    }

    /**
     * Returns true when the data collection is enabled.
     */
    public boolean isEnabled() {
        return enabled.get();
    }
}
