/*
 * Turns text into a java.time.Duration for a reflected field and clamps it between optional
 * minimum and maximum texts that are parsed the same way. parseDuration tries three forms in turn:
 * a bare "0", a signed integer followed by a unit word, and ISO-8601 text. Any failure surfaces as
 * IllegalArgumentException.
 */
package app.core;

import java.time.Duration;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DurationConverter implements FieldResolver {

    /**
     * Group 1 is the signed integer and group 2 the 1 to 10 letter unit, with at most one space
     * between; "+15 ms" gives "+15" and "ms".
     */
    public static final Pattern DURATION_PATTERN = Pattern.compile("^([+-]?\\d+) ?([a-zA-Z]{1,10})$");

    public static final DurationConverter INSTANCE = new DurationConverter();

    @Override
    public final Object resolve(String string, Field field, String minValue, String maxValue) {
        Duration object = parseDuration(string);

        // An empty bound means no limit. The minimum is applied before the maximum, so if the
        // minimum exceeds the maximum the result is the maximum.
        if (!minValue.isEmpty()) {
            Duration minimum = parseDuration(minValue);
            if (object.compareTo(minimum) < 0) {
                object = minimum;
            }
        }

        if (!maxValue.isEmpty()) {
            Duration maximum = parseDuration(maxValue);
            if (object.compareTo(maximum) > 0) {
                object = maximum;
            }
        }

        return object;
    }

    public static Duration parseDuration(String string) {
        try {
            // Handled apart because a bare "0" has no unit for the pattern and is not ISO text
            // that Duration.parse accepts.
            if (string.equals("0")) {
                return Duration.ZERO;
            }

            Matcher matcher = DURATION_PATTERN.matcher(string);
            if (matcher.matches()) {
                String durationUnitString = matcher.group(2);
                DurationUnit durationUnit = DurationUnit.parse(durationUnitString);
                return durationUnit.toDuration(matcher.group(1));
            }

            // Fallback for ISO-8601 text such as "PT15M".
            return Duration.parse(string);
        } catch (Exception e) {
            throw new IllegalArgumentException(
                    ConversionUtils.concatThreeStrings("'", string, "' is not a valid duration"),
                    e);
        }
    }
}
