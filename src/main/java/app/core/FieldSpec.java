package app.core;

import java.lang.reflect.Field;

/**
 * A reflected field of a serialized class; FieldTypeInfo reads its declared (generic) type.
 */
public final class FieldSpec {
    public final Field field;

    public FieldSpec(Field field) {
        this.field = field;
    }
}
