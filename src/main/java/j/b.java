package j;

class b {
    /**
     * Both arguments are checked for null before being handed on.
     */
    public static void a(Throwable addSuppressed, Throwable exception) {
        j.y.d.k.c(addSuppressed, "$this$addSuppressed");
        j.y.d.k.c(exception, "exception");
        j.w.b.a.a(addSuppressed, exception);
    }
}
