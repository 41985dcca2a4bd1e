/*
 * Immutable, serializable two-value tuple compared by value on both components; c and a both
 * return the first value, and d and b the second.
 */
package j;

import java.io.Serializable;

public final class k<A, B> implements Serializable {
    private final A first;
    private final B second;

    public k(A first, B second) {
        this.first = first;
        this.second = second;
    }


    public final A c() {
        return first;
    }

    public final B d() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof k) {
                k other = (k) obj;
                // areEqual is null-safe and treats two nulls as equal, so (null, x) equals another
                // (null, x).
                if (kotlin.jvm.internal.Intrinsics.areEqual(first, other.first) && kotlin.jvm.internal.Intrinsics.areEqual(second, other.second)) {
                    return equal;
                }
            }
            return false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        A first = this.first;
        int i = 0;
        // Null components hash as 0; component hashes 2 and 5 give 2*31+5 = 67.
        int hashCode = (first != null ? first.hashCode() : 0) * 31;
        B second = this.second;
        if (second != null) {
            i = second.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('(');
        // Renders as (first, second), for example (1, a).
        stringBuilder.append(first);
        stringBuilder.append(", ");
        stringBuilder.append(second);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public final A a() {
        return first;
    }

    public final B b() {
        return second;
    }
}
