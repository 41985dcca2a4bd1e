/*
 * Answers whether global or per-SDK consent still stands at a given time by comparing stored
 * expiry times. Each getInstance call builds a new store over the same private preferences file.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored consents, kept in shared preferences as DataCollectionConfig keeps its flag. Each
 * consent is the time, in epoch milliseconds, until which it stands.
 */
final class ConsentStore {
    private static final String GLOBAL_CONSENT = "global_consent_until";
    private static final String SDK_CONSENT_PREFIX = "sdk_consent_until:";

    private final SharedPreferences prefs;

    private ConsentStore(Context context) {
        prefs = context.getSharedPreferences("app.consent.prefs", Context.MODE_PRIVATE);
    }

    static ConsentStore getInstance(Context context) {
        return new ConsentStore(context);
    }

    /**
     * A missing key reads as 0, so there is no consent for any positive time; an expiry equal to
     * timeMillis already counts as lapsed.
     */
    boolean hasSdkConsent(String sdkName, long timeMillis) {
        return prefs.getLong(SDK_CONSENT_PREFIX + sdkName, 0L) > timeMillis;
    }

    boolean hasGlobalConsent(long timeMillis) {
        return prefs.getLong(GLOBAL_CONSENT, 0L) > timeMillis;
    }
}
