/*
 * Holds one ResourceDescriptor2 reference in a final field.
 */
package app.core;

public final class ValueHolder2 {
    public final ResourceDescriptor2 source;

    public ValueHolder2(ResourceDescriptor2 source) {
        this.source = source;
    }
}
