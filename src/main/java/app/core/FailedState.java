/*
 * Holds a final throwable and passes Integer.MAX_VALUE to the ValueHolderBase constructor.
 */
package app.core;

public final class FailedState extends ValueHolderBase {
    public final Throwable failure;

    public FailedState(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.failure = finalException;
    }
}
