package app.core;

/**
 * Wraps an exception thrown while initializing a StaticLayout.
 */
public final class StaticLayoutException extends Exception {
  public StaticLayoutException(Exception so) {
    // so must not be null, and a null message is appended as "null".
    super("Error thrown initializing StaticLayout " + so.getMessage(), so);
  }
}
