/*
 * Maps an SDK's name to the consent status its data collection is under.
 */
package app.consent;

/**
 * Tells how data collection for an SDK is consented to.
 */
public interface ConsentProvider {
    ConsentStatus getConsentStatus(String sdkName);
}
