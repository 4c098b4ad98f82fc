/*
 * Tagged4 implementation with no state and no members beyond a no-argument constructor.
 */
package app.core;

public final class EmptyMarker2 implements Tagged4 {
    public EmptyMarker2() {
        super();
    }
}
