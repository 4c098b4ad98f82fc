package app.core;

/** Appending to text failed; carries the I/O error. */
public class AppendException extends RuntimeException {

    public AppendException(Throwable cause) {
        super(cause);
    }
}
