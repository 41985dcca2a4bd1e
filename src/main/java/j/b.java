/*
 * Bridge that attaches exception to the first throwable as suppressed through Kotlin's
 * addSuppressed, rejecting nulls first.
 */
package j;

class b {
    public static void a(Throwable addSuppressed, Throwable exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addSuppressed, "$this$addSuppressed");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        kotlin.ExceptionsKt.addSuppressed(addSuppressed, exception);
    }
}
