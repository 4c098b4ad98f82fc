/*
 * Holds one LifecycleHolder reference, fixed when constructed.
 */
package app.core;

public final class SourceHolder2 {
    public final LifecycleHolder source;

    public SourceHolder2(LifecycleHolder source) {
        this.source = source;
    }
}
