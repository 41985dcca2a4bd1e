/*
 * Singleton factory that builds a VersionInfoImpl from every LibraryVersion contributed to the
 * component container's set, plus the global LibraryRegistry. VersionInfoImpl.getComponent names
 * it as the factory.
 */
package app.libversion;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Components Factory implementation for {@link VersionInfo}. */
final class VersionInfoFactory implements ComponentFactory {
    private static final VersionInfoFactory instance = new VersionInfoFactory();

    private VersionInfoFactory() {
    }

    /**
     * Gets the singleton instance of this factory.
     */
    public static ComponentFactory getInstance() {
        return instance;
    }

    @Override
    public Object create(ComponentContainer container) {
        return new VersionInfoImpl(container.setOf(LibraryVersion.class), LibraryRegistry.getInstance());
    }
}
