package app.core;

import java.lang.reflect.Field;

public final class CharConverter implements FieldResolver {

    public static final CharConverter INSTANCE = new CharConverter();

    @Override
    public final Object resolve(String value, Field field, String str2, String path) {
        // An empty value fails at charArray[0] and a null value at toCharArray. Like the length
        // check, both surface as FieldValueException.
        try {
            char[] charArray = value.toCharArray();
            if (charArray.length > 1) {
                throw new FieldValueException("To many characters in the value");
            }
            return Character.valueOf(charArray[0]);
        } catch (Exception e) {
            throw new FieldValueException(e);
        }
    }

}
