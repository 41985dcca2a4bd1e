/*
 * Static helpers for a result held as a plain Object: a failure is an l.b wrapping a non-null
 * Throwable, and any other object, null included, counts as a success value. m.a builds such
 * failures and m.b rethrows them.
 */
package j;

import java.io.Serializable;

public final class l<T> implements Serializable {
    public static final a e = new a(null);

    public static final boolean c(Object obj) {
        return obj instanceof b;
    }

    public static final boolean d(Object obj) {
        return !(obj instanceof b);
    }

    /**
     * Returns its argument unchanged, so a success value is stored as it is.
     */
    public static Object a(Object obj) {
        return obj;
    }

    public static final Throwable b(Object obj) {
        // For a success value this yields null instead of a throwable.
        if (!(obj instanceof b)) {
            obj = null;
        }
        b failure = (b) obj;
        return failure != null ? failure.e : null;
    }

    public static final class a {

        private a() {
        }

        public a(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Two failures compare equal when their throwables are equal, and each prints as
     * Failure(<throwable>).
     */
    public static final class b implements Serializable {

        public final Throwable e;

        public b(Throwable exception) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
            this.e = exception;
        }

        @Override
        public boolean equals(Object obj) {
            return (obj instanceof b) && kotlin.jvm.internal.Intrinsics.areEqual(e, ((b) obj).e);
        }

        @Override
        public int hashCode() {
            return e.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failure(");
            stringBuilder.append(e);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

}
