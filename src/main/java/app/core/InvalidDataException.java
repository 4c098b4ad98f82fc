/*
 * Checked exception that carries only a message string.
 */
package app.core;

public final class InvalidDataException extends Exception {
    private static final long serialVersionUID = 1L;
    public InvalidDataException(String s) {
        super(s);
    }
}
