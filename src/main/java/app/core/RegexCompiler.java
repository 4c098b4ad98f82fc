/*
 * Compiles the incoming string into a java.util.regex.Pattern, ignoring the field, key and
 * descriptor; any compile failure is rethrown as FieldValueException naming the bad pattern.
 */
package app.core;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public final class RegexCompiler implements FieldResolver
{
    public static final RegexCompiler INSTANCE = new RegexCompiler();

    @Override
    public Object resolve(String regex, Field field, String key, String descriptor)
    {
        try
        {
            return Pattern.compile(regex);
        }
        catch (Exception cause)
        {
            throw new FieldValueException(ConversionUtils.concatStrings("Not valid RegExp: ", regex), cause);
        }
    }
}
