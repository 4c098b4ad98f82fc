/*
 * Attaches a fixed bundle string to a VisibleBase subtype and adds it to the inherited toString
 * text, which subclasses cannot override.
 */
package app.core;

public abstract class BundleTag extends VisibleBase {
    public final String bundle;

    public BundleTag(String bundle) {
        this.bundle = bundle;
    }

    @Override
    public final String toString() {
        return new StringBuilder(super.toString())
            .append(", bundle: ")
            .append(bundle)
            .toString();
    }
}
