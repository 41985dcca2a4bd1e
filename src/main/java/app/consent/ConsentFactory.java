/*
 * Singleton component factory that builds a ConsentProviderImpl from the Context held by the
 * component container. The private constructor leaves the static instance as the only factory, and
 * ConsentProviderImpl.getComponent registers it.
 */
package app.consent;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Component factory for {@link ConsentProviderImpl}. */
final class ConsentFactory implements ComponentFactory {
    private static final ConsentFactory instance = new ConsentFactory();

    private ConsentFactory() {}

    /**
     * Gets the singleton instance of this factory.
     */
    public static ComponentFactory getInstance() {
        return instance;
    }

    @Override
    public Object create(ComponentContainer container) {
        return new ConsentProviderImpl(container.get(Context.class));
    }
}
