/*
 * Copies an app's APK file into a given folder under the name "<app name>.apk", so an app named
 * Notes gives Notes.apk. It reports the outcome as an Event on the shared result LiveData in
 * ExtractorHolder. On success the event carries the folder's absolute path; on failure it carries
 * the exception's message or a generic fallback. The same AppDetail is returned unchanged, so
 * callers learn the outcome only through the LiveData.
 */
package app.apk.extract;

import app.callback.ApkDetailUpdater;
import app.info.AppDetail;
import app.viewmodel.event.Event;

import filepath.extractor.apk.com.appsnippet.utils.ExtractorHolder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ApkExtractor implements ApkDetailUpdater {

    /**
     * Uses postValue, so the event reaches observers on the main thread even when extraction runs
     * on a worker thread.
     */
    private AppDetail postResult(AppDetail apkDetail, String message) {
        ExtractorHolder.instance.getResultLiveData().postValue(new Event<>(message));
        return apkDetail;
    }

    @Override
    public AppDetail extractApk(AppDetail apkDetail, File extractedApkFolder) {
        String apkPath = apkDetail.getPath();
        File sourceFile = new File(apkPath);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(apkDetail.getAppName());
        stringBuilder.append(".apk");
        String apkFileName = stringBuilder.toString();
        // mkdirs creates any missing parent folders; if the folder neither exists nor can be
        // created, only the generic message is posted.
        if (extractedApkFolder.exists() || extractedApkFolder.mkdirs()) {
            File targetFile = new File(extractedApkFolder, apkFileName);
            String result;
            try {
                // The name comes from the app label, which may hold separators or "..", so canonical
                // paths confirm the copy stays inside the folder.
                if (!targetFile.getCanonicalPath().startsWith(extractedApkFolder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + apkFileName);
                }
                // Both streams are closed whether the copy ends or fails.
                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(sourceFile));
                     BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile))) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        bufferedOutputStream.write(buffer, 0, read);
                    }
                    // The result is set before the flush and the stream closes, so an exception
                    // thrown there replaces the path with the error message in the catch block.
                    result = extractedApkFolder.getAbsolutePath();
                    bufferedOutputStream.flush();
                }
            } catch (Exception e) {
                // Some exceptions have no message; the fixed text keeps the posted event from
                // holding null.
                String localizedMessage = e.getLocalizedMessage();
                if (localizedMessage == null) {
                    localizedMessage = "Something went wrong";
                }
                result = localizedMessage;
            }
            // Posts the output folder on success, otherwise the error message
            postResult(apkDetail, result);
        } else {
            postResult(apkDetail, "Something went wrong");
        }
        // Returned whether the copy worked or not.
        return apkDetail;
    }
}
