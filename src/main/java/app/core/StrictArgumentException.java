package app.core;

/**
 * Strict version of {@link IllegalArgumentException} which marks the {@link #initCause(Throwable)} as synchronized.
 */
public final class StrictArgumentException extends IllegalArgumentException {
	private static final long serialVersionUID = 3789261542830211225L;

	/**
	 * Locks on this instance; the base call still throws if a cause was already set.
	 */
	@Override
	public final synchronized Throwable initCause(Throwable cause) {
		return super.initCause(cause);
	}

	public StrictArgumentException(String message) {
		super(message);
	}
}
