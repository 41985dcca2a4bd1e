package app.callback;

import app.info.AppDetail;

import java.io.File;

public interface ApkDetailUpdater {
    /**
     * Changes come back as a returned AppDetail, since the argument has no setters.
     */
    AppDetail updateDetail(AppDetail appDetail, File file);
}
