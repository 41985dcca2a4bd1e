/*
 * Four consent states an SDK's data collection can be under.
 */
package app.consent;

/**
 * Which consents stand for an SDK: both the global and its own, only one of them, or none.
 */
public enum ConsentStatus {
    COMBINED,
    GLOBAL,
    SDK,
    NONE
}
