package j;

import java.io.Serializable;

final class n<T> implements kotlin.Lazy<T>, Serializable {
    private kotlin.jvm.functions.Function0<? extends T> initializer;
    /**
     * volatile lets the unlocked first read in getValue see a fully published value.
     */
    private volatile Object value;

    private final Object lock;

    public n(kotlin.jvm.functions.Function0<? extends T> initializer, Object lock) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // UNINITIALIZED_VALUE marks "not computed", so even a null result is cached once set.
        this.value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (lock == null) {
            // With no lock given, the instance itself is the monitor.
            lock = this;
        }
        this.lock = lock;
    }

    public n(kotlin.jvm.functions.Function0 initializer, Object lock, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    // Double-checked locking: the initializer runs at most once and is released afterwards.
    @Override
    public T getValue() {
        Object current;
        Object cached = value;
        Object uninitialized = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (cached != uninitialized) {
            return (T) cached;
        }
        synchronized (lock) {
            // Re-read under the lock, since another thread may have finished initializing.
            current = value;
            if (current == uninitialized) {
                kotlin.jvm.functions.Function0<? extends T> initializer = this.initializer;
                if (initializer == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                } else {
                    // If invoke throws, value stays unset and the initializer is kept, so a later
                    // call retries.
                    current = initializer.invoke();
                    value = current;
                    // Clearing the initializer releases whatever it captured.
                    this.initializer = null;
                }
            }
        }
        return (T) current;
    }

    @Override
    public boolean isInitialized() {
        return value != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // Checks isInitialized() first so that toString never triggers initialization.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
