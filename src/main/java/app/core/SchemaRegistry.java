/*
 * Holds two static Placeholder5 schemas, both set once at class load. One is created reflectively
 * from a class name, the other is constructed directly.
 */
package app.core;

public abstract class SchemaRegistry {
    public static final Placeholder5 fullSchema;
    public static final Placeholder5 liteSchema;

    static {
        Placeholder5 schema = null;
        FieldSchemaType fieldSchema = FieldSchemaType.INSTANCE;
        try {
            // Loads the class by name and runs its no-arg constructor reflectively. The result
            // must be a Placeholder5, or the cast throws and is caught below.
            Class<?> clazz = Class.forName("androidx.datastore.preferences.protobuf.NewInstanceSchemaFull");
            schema = (Placeholder5) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // left null when the full schema cannot be loaded
        }
        fullSchema = schema;
        liteSchema = new Placeholder5();
    }
}
