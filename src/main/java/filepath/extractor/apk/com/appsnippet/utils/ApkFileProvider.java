package filepath.extractor.apk.com.appsnippet.utils;

import androidx.core.content.FileProvider;

/**
 * Declares no members; all behaviour comes from the superclass FileProvider.
 */
public class ApkFileProvider extends FileProvider {
}
