/*
 * A checked IOException that carries a message and its underlying cause.
 */
package app.core;

import java.io.IOException;

public final class DataIOException
        extends IOException {

    public DataIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
