/*
 * Builds the consent provider the way a component container does, with the application Context
 * supplied as a component, and checks which status it reports for stored expiry times. The
 * provider is resolved once and then read after each preferences change, so it reads the stored
 * times on each call rather than only once when built.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The consent provider, as a component container builds it from a Context. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @Test
    public void statusCombinesTheStoredGlobalAndSdkConsentsThatStillStand() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ConsentProviderImpl.getComponent().getDependencies().contains(Dependency.required(Context.class)));
        // A direct executor and no registrars leave only the Context and the provider's own
        // component, so the provider can be resolved only if its one required dependency is the
        // Context.
        ConsentProvider provider = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), ConsentProviderImpl.getComponent()).get(ConsentProvider.class);
        SharedPreferences prefs = context.getSharedPreferences("app.consent.prefs", Context.MODE_PRIVATE);
        // The expiry times are set one minute either side of now, so whether a consent still
        // stands does not depend on how long the test takes.
        long later = System.currentTimeMillis() + 60_000;
        long earlier = System.currentTimeMillis() - 60_000;

        // With nothing stored, the status is NONE.
        assertEquals(ConsentStatus.NONE, provider.getConsentStatus("maps"));
        prefs.edit().putLong("sdk_consent_until:maps", later).commit();
        // An unexpired consent for one SDK gives SDK for that name only, and another name still
        // gets NONE.
        assertEquals(ConsentStatus.SDK, provider.getConsentStatus("maps"));
        assertEquals(ConsentStatus.NONE, provider.getConsentStatus("clock"));
        prefs.edit().putLong("global_consent_until", later).commit();
        // With an unexpired global consent as well, the SDK that also has its own consent gets
        // COMBINED, and one without gets GLOBAL.
        assertEquals(ConsentStatus.COMBINED, provider.getConsentStatus("maps"));
        assertEquals(ConsentStatus.GLOBAL, provider.getConsentStatus("clock"));
        // When both times have passed, the status falls back to NONE.
        prefs.edit().putLong("sdk_consent_until:maps", earlier).putLong("global_consent_until", earlier).commit();
        assertEquals(ConsentStatus.NONE, provider.getConsentStatus("maps"));
    }
}
