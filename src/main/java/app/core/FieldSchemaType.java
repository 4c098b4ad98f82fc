package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of message schemas: schemaFor gives the schema that reads, writes, compares and
 * merges messages of one class. A message class registers its schema once (registerSchema); the
 * first schema registered for a class stays.
 */
public final class FieldSchemaType {
    public static final FieldSchemaType INSTANCE = new FieldSchemaType();
    /** The registry the runtime uses by default; the same one as INSTANCE. */
    public static final FieldSchemaType DEFAULT = INSTANCE;

    private final ConcurrentHashMap schemas = new ConcurrentHashMap();

    private FieldSchemaType() {
    }

    public final ObjectSchema schemaFor(Class messageType) {
        GameDataKt.checkNotNullParam(messageType, "messageType");
        ObjectSchema schema = (ObjectSchema) this.schemas.get(messageType);
        if (schema == null) {
            throw new IllegalStateException("No schema registered for " + messageType.getName());
        }
        return schema;
    }

    /** Registers schema for messageType unless one is registered already; returns the one in use. */
    public final ObjectSchema registerSchema(Class messageType, ObjectSchema schema) {
        GameDataKt.checkNotNullParam(messageType, "messageType");
        GameDataKt.checkNotNullParam(schema, "schema");
        ObjectSchema previous = (ObjectSchema) this.schemas.putIfAbsent(messageType, schema);
        return previous != null ? previous : schema;
    }
}
