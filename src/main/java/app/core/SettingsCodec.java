package app.core;

import java.io.IOException;

/**
 * Encodes a ServiceConfig as four fields: its time window, the per-source metrics, the global
 * metrics and the app's namespace.
 */
public final class SettingsCodec implements Settings2 {
    public static final SettingsCodec INSTANCE = new SettingsCodec();
    public static final FieldDescriptor WINDOW = field("window", 1);
    public static final FieldDescriptor LOG_SOURCE_METRICS = field("logSourceMetrics", 2);
    public static final FieldDescriptor GLOBAL_METRICS = field("globalMetrics", 3);
    public static final FieldDescriptor APP_NAMESPACE = field("appNamespace", 4);

    /** Builds the descriptor of one field with its tag, as the other encoders do. */
    static FieldDescriptor field(String name, int tag) {
        FileStore builder = FieldDescriptor.builder(name);
        DialogBuilder properties = DialogBuilder.createDefault();
        properties.tag = tag;
        builder.putTypeMapping(properties.snapshot());
        return builder.buildConfig();
    }

    @Override
    public final void accept(Object value, Object target) throws IOException {
        ServiceConfig config = (ServiceConfig) value;
        StreamWriter writer = (StreamWriter) target;
        writer.writeObject(WINDOW, config.owner);
        writer.writeObject(LOG_SOURCE_METRICS, config.items);
        writer.writeObject(GLOBAL_METRICS, config.policy);
        writer.writeObject(APP_NAMESPACE, config.label);
    }
}
