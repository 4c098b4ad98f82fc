/*
 * Abstract BufferPool subclass whose only constructor passes null for both superclass arguments.
 */
package app.core;

public abstract class ActorBase extends BufferPool {
    protected ActorBase() {
        super(null, null);
    }
}
