package app.libversion;

public final class SdkVersion {
    /**
     * Returns the runtime library's version string, or null when that library is missing.
     */
    public static String getVersion() {
        try {
            // NoClassDefFoundError surfaces here when that class is absent at runtime.
            return j.e_2.i.toString();
        } catch (NoClassDefFoundError ignored) {
            return null;
        }
    }
}
