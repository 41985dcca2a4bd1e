package xml.node;

import j.y.d.k;

/**
 * name and value are public and start as null. The getters never return null and end in k.i and a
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
        k.i("name");
        throw null;
    }

    public final String getValue() {
        String value = this.value;
        if (value != null) {
            return value;
        }
        k.i("value");
        throw null;
    }

    public final void setName(String name) {
        k.c(name, "<set-?>");
        this.name = name;
    }

    public final void setValue(String value) {
        k.c(value, "<set-?>");
        this.value = value;
    }
}
