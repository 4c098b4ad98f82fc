package app.core;

/**
 * Unchecked, so callers need not declare it. The serialVersionUID stays fixed so the serialized
 * form stays compatible.
 */
public final class AppException2 extends RuntimeException {
  private static final long serialVersionUID = 6735854402467673117L;

  public AppException2(String msg) {
    super(msg);
  }

  public AppException2(String msg, Throwable ex) {
    super(msg, ex);
  }

  public AppException2(Throwable ex) {
    super(ex);
  }
}
