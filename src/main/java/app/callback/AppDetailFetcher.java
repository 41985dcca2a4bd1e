package app.callback;

import android.content.pm.PackageManager;

import app.info.AppDetail;

public interface AppDetailFetcher {
    /**
     * The caller supplies the PackageManager, and results arrive through kotlinx.coroutines.flow.Flow.
     */
    kotlinx.coroutines.flow.Flow<AppDetail> fetchDetail(PackageManager packageManager);
}
