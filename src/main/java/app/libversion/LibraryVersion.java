package app.libversion;

import javax.annotation.Nonnull;

/**
 * Generic version of an SDK artifact.
 */
abstract class LibraryVersion {

    /**
     * Creates new instance of {@link LibraryVersion}.
     *
     * @param library Name of the library.
     * @param version string representation of the version.
     */
    static LibraryVersion create(String library, String version) {
        // The only factory; a null name or version throws NullPointerException.
        return new LibraryVersionValue(library, version);
    }

    @Nonnull
    public abstract String getLibraryName();

    @Nonnull
    public abstract String getVersion();
}
