package app.callback;

import android.content.pm.PackageManager;

import app.info.AppDetail;

public interface AppDetailFetcher {
    /**
     * The caller supplies the PackageManager, and results arrive through kotlinx.coroutines.v1.a.
     */
    kotlinx.coroutines.v1.a<AppDetail> fetchDetail(PackageManager packageManager);
}
