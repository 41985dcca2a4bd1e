package j;

public final class m {
    /**
     * Wraps the throwable in the failure form that l.c and l.b recognise.
     */
    public static final Object a(Throwable exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        return new l.b(exception);
    }

    /**
     * A success value passes silently; a failure rethrows the original throwable.
     */
    public static final void b(Object obj) {
        if (obj instanceof l.b) {
            throw sneakyThrow(((l.b) obj).e);
        }
    }

    // Rethrows the stored failure without having to declare its checked type.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the throwable propagates unchanged.
        throw (T) thrown;
    }
}
