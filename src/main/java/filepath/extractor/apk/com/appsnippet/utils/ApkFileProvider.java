package filepath.extractor.apk.com.appsnippet.utils;

import e.h.e.b;

/**
 * Declares no members; all behaviour comes from the superclass b.
 */
public class ApkFileProvider extends b {
}
