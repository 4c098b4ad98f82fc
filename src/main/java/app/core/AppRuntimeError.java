/*
 * Unchecked Android runtime exception that carries only a message string.
 */
package app.core;

import android.util.AndroidRuntimeException;

public final class AppRuntimeError extends AndroidRuntimeException {

    public AppRuntimeError(final String msg) {
        super(msg);
    }
}
