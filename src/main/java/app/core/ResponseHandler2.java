/*
 * StyledBase subclass with no members of its own; it only forwards its container.
 */
package app.core;

public final class ResponseHandler2 extends StyledBase {
    public ResponseHandler2(ContainerNode container) {
        super(container);
    }
}
