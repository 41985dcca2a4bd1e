/*
 * Represents one parsed XML element: its name, namespace prefix and URI, source line number, an id
 * and an ordered list of XmlAttr attributes. The String fields start null and their getters throw
 * until set, while id and lineNumber start at 0. A static rootId is read through the Companion
 * factory.
 */
package xml.node;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class XmlElement {
    /**
     * Static and shared by all instances. It starts at 1 and is read through
     * Companion.getRootId.
     */
    private static int rootId = 1;
    /**
     * A single holder for class-level access; its one method reads rootId.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Keeps attributes in insertion order and allows duplicates; getAttributes returns this same
     * list, so callers can change it directly.
     */
    private ArrayList<XmlAttr> attributes = new ArrayList<>();
    private int id;
    /**
     * Public, so code can assign these directly and skip the setters' null checks; the getters
     * still throw if a field is null.
     */
    public String name;
    private int lineNumber;
    public String namespacePrefix;
    public String namespaceURI;

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final int getRootId() {
            return XmlElement.rootId;
        }
    }

    public final void addAttribute(XmlAttr xmlAttr) {
        Intrinsics.checkNotNullParameter(xmlAttr, "attr");
        this.attributes.add(xmlAttr);
    }

    public final ArrayList<XmlAttr> getAttributes() {
        return this.attributes;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLineNumber() {
        return this.lineNumber;
    }

    /**
     * Like the other String getters, this never returns null. An unset field goes to Intrinsics.throwUninitializedPropertyAccessException and then
     * a throw.
     */
    public final String getName() {
        String name = this.name;
        if (name != null) {
            return name;
        }
        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    public final String getNamespacePrefix() {
        String namespacePrefix = this.namespacePrefix;
        if (namespacePrefix != null) {
            return namespacePrefix;
        }
        Intrinsics.throwUninitializedPropertyAccessException("namespacePrefix");
        throw null;
    }

    public final String getNamespaceURI() {
        String namespaceURI = this.namespaceURI;
        if (namespaceURI != null) {
            return namespaceURI;
        }
        Intrinsics.throwUninitializedPropertyAccessException("namespaceURI");
        throw null;
    }

    /**
     * id and lineNumber are stored as given with no range check, and both start at 0.
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public final void setName(String name) {
        // The setters reject null, so a field set through them cannot return to null.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setNamespacePrefix(String namespacePrefix) {
        Intrinsics.checkNotNullParameter(namespacePrefix, "<set-?>");
        this.namespacePrefix = namespacePrefix;
    }

    public final void setNamespaceURI(String namespaceURI) {
        Intrinsics.checkNotNullParameter(namespaceURI, "<set-?>");
        this.namespaceURI = namespaceURI;
    }
}
