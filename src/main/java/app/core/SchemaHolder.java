/*
 * Loads the full extension schema reflectively once at class initialization, with EMPTY_SCHEMA
 * always set beside it.
 */
package app.core;

import java.lang.reflect.Constructor;

public abstract class SchemaHolder {
    public static final Placeholder4 FULL_SCHEMA;
    public static final Placeholder4 EMPTY_SCHEMA;

    static {
        EMPTY_SCHEMA = new Placeholder4();
        Placeholder4 schema;
        FieldSchemaType type = FieldSchemaType.INSTANCE;
        try {
            Class clazz = Class.forName("androidx.datastore.preferences.protobuf.ExtensionSchemaFull");
            Constructor ctor = clazz.getDeclaredConstructor((Class[]) null);
            schema = (Placeholder4) ctor.newInstance((Object[]) null);
        } catch (Exception e) {
            schema = null;
        }

        FULL_SCHEMA = schema;
    }
}
