package app.core;

import java.io.Serializable;

/**
 * Declares no abstract methods, and causeOf needs no instance to call.
 */
public abstract class WrappedThrowable implements Serializable {

    // Returns the exception carried by a failure result, or null for any other object.
    public static final Throwable causeOf(Object result) {
        return (result instanceof FailureResult) ? ((FailureResult) result).exception : null;
    }

}
