package app.core;

/**
 * A fault in the format of a file patch (CrashlyticsSettingsCache.applyPatch): an IOException,
 * as reading the patch fails with it.
 */
public final class ConfigException extends java.io.IOException {
	/**
	 * Fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 6766008185954178842L;

	public ConfigException(String string) {
		super(string);
	}
}
