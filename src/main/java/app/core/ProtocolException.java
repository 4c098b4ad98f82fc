/*
 * Checked IOException subtype whose only state is its message.
 */
package app.core;

import java.io.IOException;

public final class ProtocolException extends IOException {
    public ProtocolException(final String message) {
        super(message);
    }
}
