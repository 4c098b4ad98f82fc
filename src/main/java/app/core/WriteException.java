package app.core;

import java.io.IOException;

/**
 * Thrown when a protocol writer runs out of room in its output buffer.
 */
public final class WriteException extends IOException {
    private static final long serialVersionUID = 1L;

    public WriteException(Throwable cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }
}
