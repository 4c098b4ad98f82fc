/*
 * Accepts a path only when File.isDirectory is true for it; INSTANCE and DEFAULT refer to the same
 * shared filter.
 */
package app.core;

import java.io.File;
import java.io.Serializable;

public final class DirectoryFilter
	extends FileFilterAdapter implements Serializable {

	private static final long serialVersionUID = -5148237843784525732L;

	public static final DirectoryFilter
		INSTANCE = new DirectoryFilter();

	public static final DirectoryFilter DEFAULT = DirectoryFilter.INSTANCE;

	@Override
	public boolean accept(final File path) {
		return path.isDirectory();
	}
}
