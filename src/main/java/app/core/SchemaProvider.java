package app.core;

public abstract class SchemaProvider {
    public static final MapFields fallbackSchema;
    public static final MapFields mapFieldSchema;

    static {
        FieldSchemaType fieldSchemaType = FieldSchemaType.DEFAULT;
        MapFields mapFields = null;
        // the full-runtime schema is optional and stays null when it cannot be loaded
        try {
            // Any failure here, including a missing class, leaves the field null.
            mapFields = (MapFields) Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
        }
        mapFieldSchema = mapFields;
        // fallbackSchema is always non-null, unlike mapFieldSchema.
        fallbackSchema = new MapFields();
    }
}
