package app.core;

import java.lang.reflect.Field;

public final class LongRangeParser implements FieldResolver
{
	public static final LongRangeParser INSTANCE = new LongRangeParser();

	@Override
	public final Object resolve(String text, Field field, String min, String max)
	{
		// Long.decode accepts decimal, 0x/# hex and leading-zero octal. Empty bounds are skipped,
		// and min is applied before max, so max wins when min > max. For example, "0x20" with max
		// "16" gives 16. Any failure is rethrown as FieldValueException.
		try {
			long value = Long.decode(text).longValue();
			if (!min.isEmpty()) {
				long minimum = Long.decode(min).longValue();
				value = Math.max(minimum, value);
			}

			if (!max.isEmpty()) {
				long maximum = Long.decode(max).longValue();
				value = Math.min(maximum, value);
			}

			return value;
		} catch (Exception ex) {
			throw new FieldValueException(ex);
		}
	}
}
