package app.core;

/** Copying an object failed; it carries why. */
public class CloneFailedException extends RuntimeException {

    public CloneFailedException(Throwable cause) {
        super(cause);
    }
}
