/*
 * Holds one app's details as a Serializable value with no setters. The constructor rejects null
 * reference arguments, and equals, hashCode and toString cover all nine fields. The icon is
 * transient, so a deserialized copy holds a null icon, which equals and hashCode both tolerate.
 */
package app.info;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class AppDetail implements Serializable {
    private String packageName;
    private String appName;
    /**
     * Transient, so Java serialization skips it and a deserialized AppDetail holds null here even
     * though the constructor forbids null.
     */
    private transient Drawable icon;
    private String path;
    private String firstInstallDate;
    private String lastUpdateDate;
    private String versionName;
    private boolean systemApp;
    private int versionCode;

    /**
     * Each reference argument goes through Intrinsics.checkNotNullParameter before any field is assigned. isSystemApp and
     * versionCode are primitives and skip that step.
     */
    public AppDetail(String packageName, String appName, Drawable icon, String path, String firstInstallDate, String lastUpdateDate, String versionName, boolean isSystemApp, int versionCode) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(firstInstallDate, "firstInstallDate");
        Intrinsics.checkNotNullParameter(lastUpdateDate, "lastUpdateDate");
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
        this.path = path;
        this.firstInstallDate = firstInstallDate;
        this.lastUpdateDate = lastUpdateDate;
        this.versionName = versionName;
        this.systemApp = isSystemApp;
        this.versionCode = versionCode;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getFirstInstallDate() {
        return this.firstInstallDate;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getPath() {
        return this.path;
    }

    public final boolean isSystemApp() {
        return this.systemApp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AppDetail) {
            AppDetail appDetail = (AppDetail) obj;
            // Equal only when all nine fields match; Intrinsics.areEqual treats two nulls as
            // equal, which matters for icon after deserialization, and otherwise uses Drawable's
            // own equals.
            if (Intrinsics.areEqual(this.packageName, appDetail.packageName) && Intrinsics.areEqual(this.appName, appDetail.appName) && Intrinsics.areEqual(this.icon, appDetail.icon) && Intrinsics.areEqual(this.path, appDetail.path) && Intrinsics.areEqual(this.firstInstallDate, appDetail.firstInstallDate) && Intrinsics.areEqual(this.lastUpdateDate, appDetail.lastUpdateDate) && Intrinsics.areEqual(this.versionName, appDetail.versionName) && this.systemApp == appDetail.systemApp && this.versionCode == appDetail.versionCode) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, multiplying the running value by 31 before the
        // next field is added; a null field adds 0, so copies without an icon still hash.
        String packageName = this.packageName;
        int packageNameHash = (packageName == null ? 0 : packageName.hashCode()) * 31;
        String appName = this.appName;
        int appNameHash = (packageNameHash + (appName == null ? 0 : appName.hashCode())) * 31;
        Drawable icon = this.icon;
        int iconHash = (appNameHash + (icon == null ? 0 : icon.hashCode())) * 31;
        String path = this.path;
        int pathHash = (iconHash + (path == null ? 0 : path.hashCode())) * 31;
        String firstInstallDate = this.firstInstallDate;
        int firstInstallDateHash = (pathHash + (firstInstallDate == null ? 0 : firstInstallDate.hashCode())) * 31;
        String lastUpdateDate = this.lastUpdateDate;
        int lastUpdateDateHash = (firstInstallDateHash + (lastUpdateDate == null ? 0 : lastUpdateDate.hashCode())) * 31;
        String versionName = this.versionName;
        int versionNameHash = (lastUpdateDateHash + (versionName == null ? 0 : versionName.hashCode())) * 31;
        // systemApp adds 1 or 0, and versionCode is added last with no further multiply; for
        // example, versionNameHash 62, systemApp true and versionCode 5 give (62 + 1) * 31 + 5 =
        // 1958.
        return (versionNameHash + (this.systemApp ? 1 : 0)) * 31 + this.versionCode;
    }

    @Override
    public String toString() {
        // The text starts with ApkDetail and labels appName and icon as appNameRes and iconRes, so
        // anything reading this output must match those labels rather than the field names.
        return "ApkDetail(packageName=" + this.packageName + ", appNameRes=" + this.appName + ", iconRes=" + this.icon + ", path=" + this.path + ", firstInstallDate=" + this.firstInstallDate + ", lastUpdateDate=" + this.lastUpdateDate + ", versionName=" + this.versionName + ", isSystemApp=" + this.systemApp + ", versionCode=" + this.versionCode + ')';
    }
}
