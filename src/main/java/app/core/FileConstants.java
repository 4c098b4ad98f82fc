/*
 * Caches the platform's file separator character in a static constant when the class loads.
 */
package app.core;

import java.io.File;

public abstract class FileConstants {
	public static final char fileSeparator;

	static {
		Character.toString('.');
		fileSeparator = File.separatorChar;
	}
}
