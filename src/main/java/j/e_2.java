/*
 * Immutable major.minor.patch version whose three components, each 0..255, are packed into one int
 * at construction, so an out-of-range part fails at once with IllegalArgumentException.
 */
package j;

/**
 * Equality, hashing and ordering all use only the packed version.
 */
public final class e_2 implements Comparable<e_2> {
    /**
     * Packs to (1<<16)+(3<<8)+70 = 65536+768+70 = 66374.
     */
    public static final e_2 i = new e_2(1, 3, 70);
    private final int major;
    private final int minor;
    private final int patch;
    private final int version;

    public e_2(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.version = packVersion(major, minor, patch);
    }

    // Packs the three components into one comparable int; each must fit in 0..255.
    private int packVersion(int major, int minor, int patch) {
        boolean inRange = true;
        // Any component below 0 or above 255 clears inRange; for example, 1.256.0 is rejected
        // because 256 would spill into the major byte.
        if (((0 > major || 255 < major) || (0 > minor || 255 < minor)) || (0 > patch || 255 < patch)) {
            inRange = false;
        }
        if (inRange) {
            return (major << 16) + (minor << 8) + patch;
        }
        String message = "Version components are out of range: " + major + '.' + minor + '.' + patch;
        throw new IllegalArgumentException(message);
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        e_2 other = (e_2) (!(obj instanceof e_2) ? null : obj);
        if (other != null) {
            if (version != other.version) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    @Override
    public int compareTo(e_2 other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // Packed values lie in 0..16777215, so this subtraction cannot overflow, and its sign
        // orders versions by major, then minor, then patch.
        return version - other.version;
    }

    @Override
    public int hashCode() {
        return version;
    }

    @Override
    public String toString() {
        // Prints the separate components, so 1.3.70 reads back as "1.3.70" rather than as its
        // packed int.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(major);
        stringBuilder.append('.');
        stringBuilder.append(minor);
        stringBuilder.append('.');
        stringBuilder.append(patch);
        return stringBuilder.toString();
    }
}
