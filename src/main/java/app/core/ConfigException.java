package app.core;

/**
 * A checked exception, so callers must catch it or declare it.
 */
public final class ConfigException extends Exception {
	/**
	 * Fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 6766008185954178842L;

	public ConfigException(String string) {
		super(string);
	}
}
