package app.core;

/** A checked exception carried through code that may throw only unchecked ones. */
public class WrappedException extends RuntimeException {

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
