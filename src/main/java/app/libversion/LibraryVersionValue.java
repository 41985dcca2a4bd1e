/*
 * Immutable value type for a library name and version that rejects null for both fields. Equality
 * and hashing are based on both fields.
 */
package app.libversion;

import javax.annotation.Nonnull;

/**
 * Value implementation of {@link LibraryVersion}.
 *
 */
final class LibraryVersionValue extends LibraryVersion {
    private final String libraryName;
    private final String version;

    /**
     * Both arguments must be non-null. A null name throws before the version is checked, so when
     * both are null the name error wins.
     */
    LibraryVersionValue(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Nonnull
    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Nonnull
    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof LibraryVersion) {
                LibraryVersion that = (LibraryVersion) o;
                // Compares against any LibraryVersion through its getters, so another subclass
                // with the same name and version counts as equal.
                return this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion());
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines both field hashes with the multiplier 1000003, consistent with equals: equal
        // name and version always give equal hashes.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
