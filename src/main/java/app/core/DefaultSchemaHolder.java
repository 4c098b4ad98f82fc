/*
 * Holds one shared FieldSizer built from the string and message field kinds and the default schema
 * instance.
 */
package app.core;

public abstract class DefaultSchemaHolder {
    public static final FieldSizer DEFAULT = new FieldSizer(FieldKind.STRING, FieldKind.MESSAGE, SchemaSource.DEFAULT_INSTANCE);
}
