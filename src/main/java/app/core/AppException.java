/*
 * Unchecked application error, with constructors for a message, a message and cause, or a cause
 * alone.
 */
package app.core;

public class AppException extends RuntimeException {

	private static final long serialVersionUID = 8263101105331379889L;

	public AppException(String message) {
		super(message);
	}

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}

	public AppException(Throwable cause) {
		super(cause);
	}
}
