/*
 * Supplies the library versions as a single user-agent string.
 */
package app.libversion;

/**
 * The versions of the libraries in use, as one user-agent string.
 */
public interface VersionInfo {
    String getUserAgent();
}
