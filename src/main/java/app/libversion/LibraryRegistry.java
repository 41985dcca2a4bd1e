/*
 * Process-wide singleton holding a set of LibraryVersion entries, created lazily with
 * double-checked locking. VersionInfoImpl reads it to extend its user agent.
 */
package app.libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Global registry of {@link LibraryVersion}.
 */
public class LibraryRegistry {

    private final Set<LibraryVersion> libraries = new HashSet<>();
    private static volatile LibraryRegistry instance;

    LibraryRegistry() {
    }

    public static LibraryRegistry getInstance() {
        // The volatile field is copied into a local, so the fast path does one volatile read. The
        // second check inside the lock stops two threads from each creating an instance.
        LibraryRegistry finalInstance = instance;
        if (finalInstance == null) {
            synchronized (LibraryRegistry.class) {
                finalInstance = instance;
                if (finalInstance == null) {
                    instance = finalInstance = new LibraryRegistry();
                }
            }
        }
        return finalInstance;
    }

    Set<LibraryVersion> getLibraries() {
        synchronized (libraries) {
            return Collections.unmodifiableSet(libraries);
        }
    }
}
