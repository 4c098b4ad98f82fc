/*
 * Builds en-XA and ar-XB locales in a static initializer, discarding both.
 */
package app.core;

import java.util.Locale;

public abstract class PseudoLocales {
	public static final int LOCALE_INDEX;

	static {
		LOCALE_INDEX = 0;
		new Locale("en"
			, "XA");
		new Locale("ar"
			, "XB");
	}
}
