/*
 * Exposes four String-keyed HashMaps: three hold Long sizes, one holds String names.
 */
package app.callback;

import java.util.HashMap;

public interface AppStatsMaps {
    HashMap<String, Long> getRamSizes();
    HashMap<String, String> getNameMap();
    HashMap<String, Long> getSdcardSizes();
    HashMap<String, Long> getStorageSizes();
}
