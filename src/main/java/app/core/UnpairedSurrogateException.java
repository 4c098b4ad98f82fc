package app.core;

/**
 * Thrown while encoding UTF-16 text to UTF-8 when a surrogate has no partner.
 */
public final class UnpairedSurrogateException extends IllegalArgumentException {
    private static final long serialVersionUID = 1L;

    public UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
