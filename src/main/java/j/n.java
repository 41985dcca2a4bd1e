package j;

import java.io.Serializable;

final class n<T> implements f_2<T>, Serializable {
    private j.y.c.a<? extends T> e;
    /**
     * volatile lets the unlocked first read in getValue see a fully published value.
     */
    private volatile Object f;

    private final Object g;

    public n(j.y.c.a<? extends T> initializer, Object lock) {
        j.y.d.k.c(initializer, "initializer");
        this.e = initializer;
        // q.a marks "not computed", so even a null result is cached once set.
        this.f = q.a;
        if (lock == null) {
            // With no lock given, the instance itself is the monitor.
            lock = this;
        }
        this.g = lock;
    }

    public n(j.y.c.a initializer, Object lock, int mask, j.y.d.g_2 marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    // Double-checked locking: the initializer runs at most once and is released afterwards.
    @Override
    public T getValue() {
        Object current;
        Object cached = f;
        Object uninitialized = q.a;
        if (cached != uninitialized) {
            return (T) cached;
        }
        synchronized (g) {
            // Re-read under the lock, since another thread may have finished initializing.
            current = f;
            if (current == uninitialized) {
                j.y.c.a<? extends T> initializer = e;
                if (initializer == null) {
                    j.y.d.k.f();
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

    public boolean a() {
        return f != q.a;
    }

    @Override
    public String toString() {
        // Checks a() first so that toString never triggers initialization.
        return a() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
