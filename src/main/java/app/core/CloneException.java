/*
 * Unchecked exception for a failed iterator copy, built from a cause or a message.
 */
package app.core;

/** Copying an iterator failed. */
public class CloneException extends RuntimeException {

    public CloneException(Throwable cause) {
        super(cause);
    }

    public CloneException(String message) {
        super(message);
    }
}
