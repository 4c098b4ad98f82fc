/*
 * Unchecked exception whose only job is to carry another Throwable as its cause.
 */
package app.core;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }
}
