/*
 * Reports which consents apply to a named SDK by asking ConsentStore for SDK-level and global
 * consent and folding the two flags into one ConsentStatus. getComponent registers the class with
 * the component system and declares Context as a required dependency, so ConsentFactory can fetch
 * it when it creates the instance.
 */
package app.consent;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * {@link ConsentProvider} implementation. Combines global and per-SDK consents into one, using
 * {@link ConsentStore}.
 *
 */
public class ConsentProviderImpl implements ConsentProvider {
    private ConsentStore consentStore;

    ConsentProviderImpl(Context context) {
        consentStore = ConsentStore.getInstance(context);
    }

    /**
     * Returns the ConsentProvider component.
     */
    public static Component<ConsentProvider> getComponent() {
        return Component.builder(ConsentProvider.class)
                .add(Dependency.required(Context.class))
                .factory(ConsentFactory.getInstance())
                .build();
    }

    @Override
    public ConsentStatus getConsentStatus(String sdkName) {
        // One timestamp is read and passed to both checks so they judge the same moment. For
        // example, SDK consent true and global consent false yields SDK.
        long timeMillis = System.currentTimeMillis();

        boolean sdkConsent = consentStore.hasSdkConsent(sdkName, timeMillis);
        boolean globalConsent = consentStore.hasGlobalConsent(timeMillis);

        if (sdkConsent && globalConsent) {
            return ConsentStatus.COMBINED;
        } else if (globalConsent) {
            return ConsentStatus.GLOBAL;
        } else if (sdkConsent) {
            return ConsentStatus.SDK;
        } else {
            return ConsentStatus.NONE;
        }
    }
}
