/*
 * Holds two SlotHelper schemas created once at class load: fullSchema is loaded reflectively and
 * is null when that class cannot be found or constructed, while liteSchema is a new SlotHelper.
 */
package app.core;

public abstract class FieldSchemas
{
    public static final SlotHelper fullSchema;
    public static final SlotHelper liteSchema;
    
    static {
        // makes sure the registry is initialized before the schemas
        final FieldSchemaType registry = FieldSchemaType.INSTANCE;
        Object newInstance;
        try {
            newInstance = Class.forName("androidx.datastore.preferences.protobuf.ListFieldSchemaFull").getDeclaredConstructor().newInstance();
        }
        catch (Exception ex) {
            newInstance = null;
        }
        fullSchema = (SlotHelper)newInstance;
        liteSchema = new SlotHelper();
    }
}
