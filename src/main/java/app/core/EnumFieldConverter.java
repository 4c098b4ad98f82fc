/*
 * Stateless singleton FieldResolver that turns a name into the matching constant of the field's
 * declared enum type using Enum.valueOf.
 */
package app.core;

import java.lang.reflect.Field;

public final class EnumFieldConverter implements FieldResolver
{
    public static final EnumFieldConverter INSTANCE;
    
    static {
        INSTANCE = new EnumFieldConverter();
    }
    
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object resolve(final String name, final Field field, final String s, final String s2) {
        final Class type = field.getType();
        try {
            // An unknown name, a null name or a field type that is not an enum all throw here, and
            // the error is rethrown wrapped in FieldValueException. The last two string arguments
            // are never used.
            return Enum.valueOf(type, name);
        }
        catch (Exception cause) {
            throw new FieldValueException(cause);
        }
    }
}
