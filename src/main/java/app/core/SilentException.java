/*
 * Throwable carrying only a message; fillInStackTrace is overridden to capture no stack trace.
 */
package app.core;

public final class SilentException extends Throwable {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }

    public SilentException(String message) {
        super(message);
    }
}
