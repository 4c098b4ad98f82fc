package app.core;

/**
 * The message a map's entries hold as values (DefaultSchemaHolder's default entry). The code
 * shows none of its fields, so its message info lists none.
 */
public final class SchemaSource extends MessageLite {
    public static final SchemaSource DEFAULT_INSTANCE = new SchemaSource();

    static {
        MessageLite.registerDefaultInstance(SchemaSource.class, DEFAULT_INSTANCE);
    }

    /** 3 the message info (no fields), 4 a new mutable instance, 6 the default instance. */
    @Override
    public Object dispatch(int method) {
        switch (method) {
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 4:
                return new SchemaSource();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
