package xml.node;

import kotlin.jvm.internal.Intrinsics;

/**
 * name and value are public and start as null. The getters never return null and end in Intrinsics.throwUninitializedPropertyAccessException and a
 * throw when a field is unset.
 */
public final class XmlAttr {
    public String name;
    public String value;

    public final String getName() {
        String name = this.name;
        if (name != null) {
            return name;
        }
        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    public final String getValue() {
        String value = this.value;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("value");
        throw null;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
