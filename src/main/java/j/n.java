package j;

import java.io.Serializable;

final class n<T> implements kotlin.Lazy<T>, Serializable {
    private kotlin.jvm.functions.Function0<? extends T> e;
    /**
     * volatile lets the unlocked first read in getValue see a fully published value.
     */
    private volatile Object f;

    private final Object g;

    public n(kotlin.jvm.functions.Function0<? extends T> initializer, Object lock) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.e = initializer;
        // UNINITIALIZED_VALUE marks "not computed", so even a null result is cached once set.
        this.f = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (lock == null) {
            // With no lock given, the instance itself is the monitor.
            lock = this;
        }
        this.g = lock;
    }

    public n(kotlin.jvm.functions.Function0 initializer, Object lock, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    // Double-checked locking: the initializer runs at most once and is released afterwards.
    @Override
    public T getValue() {
        Object current;
        Object cached = f;
        Object uninitialized = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (cached != uninitialized) {
            return (T) cached;
        }
        synchronized (g) {
            // Re-read under the lock, since another thread may have finished initializing.
            current = f;
            if (current == uninitialized) {
                kotlin.jvm.functions.Function0<? extends T> initializer = e;
                if (initializer == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                } else {
                    // If invoke throws, f stays unset and e is kept, so a later call retries.
                    current = initializer.invoke();
                    f = current;
                    // Clearing the initializer releases whatever it captured.
                    e = null;
                }
            }
        }
        return (T) current;
    }

    @Override
    public boolean isInitialized() {
        return f != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // Checks isInitialized() first so that toString never triggers initialization.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
