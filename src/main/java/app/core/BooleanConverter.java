/*
 * Converts a string to a Boolean, accepting "true" or "false" in any case, or "1" and "0".
 */
package app.core;

import java.lang.reflect.Field;

public final class BooleanConverter implements FieldResolver {
	public static final BooleanConverter INSTANCE = new BooleanConverter();

	@Override
	public final Object resolve(String str, Field field, String tagName, String clazz) {
		if ("true".equalsIgnoreCase(str) || "1".equals(str)) return Boolean.TRUE;
		if ("false".equalsIgnoreCase(str) || "0".equals(str)) return Boolean.FALSE;
		// Anything else ends here, including null or " true" with spaces.
		throw new ConversionException(StringUtil.concat("Invalid boolean string: ", str));
	}
}
