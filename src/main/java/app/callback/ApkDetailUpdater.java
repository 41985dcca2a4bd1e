package app.callback;

import app.info.AppDetail;

import java.io.File;

public interface ApkDetailUpdater {
    /**
     * Copies the app's APK into the folder; the detail comes back unchanged.
     */
    AppDetail extractApk(AppDetail appDetail, File file);
}
