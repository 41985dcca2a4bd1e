/*
 * Creates a lazy value backed by n, locking on that n itself because mask 2 passes a null lock.
 */
package j;

class h_2 {
    public static <T> kotlin.Lazy<T> a(kotlin.jvm.functions.Function0<? extends T> initializer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new n<>(initializer, null, 2, null);
    }
}
