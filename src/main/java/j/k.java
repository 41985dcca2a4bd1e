package j;

import java.io.Serializable;

/**
 * Immutable pair. a() and c() both return the first value; b() and d() both return the second.
 */
public final class k<A, B> implements Serializable {
    private final A e;
    private final B f;

    public k(A first, B second) {
        this.e = first;
        this.f = second;
    }


    public final A c() {
        return e;
    }

    public final B d() {
        return f;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this != obj) {
            if (obj instanceof k) {
                k other = (k) obj;
                // Compares both members, matching hashCode.
                if (kotlin.jvm.internal.Intrinsics.areEqual(e, other.e) && kotlin.jvm.internal.Intrinsics.areEqual(f, other.f)) {
                    return z;
                }
            }
            return false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        A first = this.e;
        int i = 0;
        // A null member counts as 0. For example, hashes 2 and 5 give 2 * 31 + 5 = 67.
        int hashCode = (first != null ? first.hashCode() : 0) * 31;
        B second = this.f;
        if (second != null) {
            i = second.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('(');
        stringBuilder.append(e);
        stringBuilder.append(", ");
        stringBuilder.append(f);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public final A a() {
        return e;
    }

    public final B b() {
        return f;
    }
}
