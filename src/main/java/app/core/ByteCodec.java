package app.core;

import java.io.IOException;

/**
 * Encodes a Wrapper3 as its one field, the storage metrics it wraps.
 */
public final class ByteCodec implements Settings2 {
    public static final ByteCodec INSTANCE = new ByteCodec();
    public static final FieldDescriptor STORAGE_METRICS = SettingsCodec.field("storageMetrics", 1);

    @Override
    public final void accept(Object value, Object target) throws IOException {
        ((StreamWriter) target).writeObject(STORAGE_METRICS, ((Wrapper3) value).inner);
    }
}
