/*
 * Implements FieldResolver as a pass-through that ignores the Field, key and name arguments; a
 * shared INSTANCE is provided.
 */
package app.core;

import java.lang.reflect.Field;

public final class IdentityFieldConverter implements FieldResolver {

    public static final IdentityFieldConverter INSTANCE = new IdentityFieldConverter();

    // Returns the raw value unchanged.
    @Override
    public Object resolve(String s, Field field, String fieldKey, String fieldName) {
        return s;
    }
}
