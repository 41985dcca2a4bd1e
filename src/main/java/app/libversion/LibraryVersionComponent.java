package app.libversion;

import com.google.firebase.components.Component;

/** Creates components for SDK library versions. */
public class LibraryVersionComponent {

    /**
     * Creates a component that provides the {@link LibraryVersion} for the given library and version.
     */
    public static Component<?> createComponent(String library, String version) {
        // Null library or version throws NullPointerException from LibraryVersion.create.
        return Component.intoSet(LibraryVersion.create(library, version), LibraryVersion.class);
    }
}
