package j;

class h_2 {
    public static <T> f_2<T> a(j.y.c.a<? extends T> initializer) {
        j.y.d.k.c(initializer, "initializer");
        // Mask 2 drops the lock argument, so the lazy value synchronizes on itself.
        return new n<>(initializer, null, 2, null);
    }
}
