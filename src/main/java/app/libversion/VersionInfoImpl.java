/*
 * Builds a user-agent string of name/version pairs. The set of LibraryVersion components is
 * formatted once at construction, and getUserAgent appends whatever the LibraryRegistry holds at
 * call time.
 */
package app.libversion;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class VersionInfoImpl implements VersionInfo {

    private final String versionString;
    private final LibraryRegistry registry;

    VersionInfoImpl(Set<LibraryVersion> versionsOfLibrariesInUse, LibraryRegistry registry) {
        this.versionString = formatLibraries(versionsOfLibrariesInUse);
        this.registry = registry;
    }

    /**
     * Returns the VersionInfo component.
     */
    public static Component<VersionInfo> getComponent() {
        return Component.builder(VersionInfo.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(VersionInfoFactory.getInstance())
                .build();
    }

    private static String formatLibraries(Set<LibraryVersion> libraries) {
        StringBuilder builder = new StringBuilder();
        // Joins entries as name/version, separated by single spaces with no trailing space. For
        // example, a 1.0 and b 2.0 give "a/1.0 b/2.0", in the set's iteration order, and an empty
        // set gives an empty string.
        for (Iterator<LibraryVersion> it = libraries.iterator(); it.hasNext(); ) {
            LibraryVersion library = it.next();
            builder.append(library.getLibraryName());
            builder.append('/');
            builder.append(library.getVersion());
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        Set<LibraryVersion> libs = registry.getLibraries();
        // The joining space is added only when the registry is non-empty, so an empty registry
        // returns the construction-time string unchanged.
        if (libs.isEmpty()) {
            return versionString;
        } else {
            return versionString + ' ' + formatLibraries(registry.getLibraries());
        }
    }
}
