/*
 * Unchecked exception that carries a message, a cause or both. Each constructor passes its
 * arguments unchanged to RuntimeException.
 */
package app.core;

public final class GdxRuntimeException extends RuntimeException {
  private static final long serialVersionUID = 6735854402467673117L;

  public GdxRuntimeException(String msg) {
    super(msg);
  }

  public GdxRuntimeException(String msg, Throwable ex) {
    super(msg, ex);
  }

  public GdxRuntimeException(Throwable ex) {
    super(ex);
  }
}
