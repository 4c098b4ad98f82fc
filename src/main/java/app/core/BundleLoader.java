/*
 * Writes "root" into slot 0 of a non-null locale array, then returns table's Keys.DEFAULT entry,
 * or null when that lookup throws MissingResourceException.
 */
package app.core;

import java.util.MissingResourceException;

public final class BundleLoader extends BundleSource {
	@Override
	public final Object load(String[] locale) {
		if (locale!=null) locale[0]=("root");
		try {
			return table.lookup(Keys.DEFAULT);
        } catch (final MissingResourceException e) {
		}
		return null;
	}

	@Override
	public final String getPath() {
		return "";
	}

	public BundleLoader(final String name) {
		super(name);
	}
}
