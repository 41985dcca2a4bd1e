package app.callback;

import app.info.AppDetail;

import java.io.File;

public interface ApkLabelResolver {
    /**
     * The label comes back separately, because AppDetail exposes appName only through getAppName.
     */
    String resolveLabel(AppDetail appDetail, File file);
}
