/*
 * Pairs a Keys value with a label; both are fixed when constructed.
 */
package app.core;

/**
 * A (type, label) reference.
 */
public final class NamedRef {
    public final Keys type;
    public final String label;

    public NamedRef(Keys type, String label) {
        this.type = type;
        this.label = label;
    }
}
