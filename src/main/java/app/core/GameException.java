/*
 * Unchecked exception type for game errors, with the three usual message and cause constructors.
 */
package app.core;

public class GameException extends RuntimeException {
	private static final long serialVersionUID = 1210263498513384449L;

	public GameException(String message) {
		super(message);
	}

	public GameException(String message, Throwable cause) {
		super(message, cause);
	}

	public GameException(Throwable cause) {
		super(cause);
	}
}
