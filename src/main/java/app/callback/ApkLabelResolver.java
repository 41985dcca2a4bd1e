package app.callback;

import app.info.AppDetail;

import java.io.File;

public interface ApkLabelResolver {
    /**
     * Returns the path of the written manifest, or "" when none is written.
     */
    String writeManifest(AppDetail appDetail, File file);
}
