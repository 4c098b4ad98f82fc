package app.core;

import java.io.IOException;

/**
 * Encodes a StorageMetrics as the storage figures: the bytes the cache holds now and the most it may
 * hold.
 */
public final class StringCodec implements Settings2 {
    public static final StringCodec INSTANCE = new StringCodec();
    public static final FieldDescriptor CURRENT_CACHE_SIZE = SettingsCodec.field("currentCacheSizeBytes", 1);
    public static final FieldDescriptor MAX_CACHE_SIZE = SettingsCodec.field("maxCacheSizeBytes", 2);

    @Override
    public final void accept(Object value, Object target) throws IOException {
        StorageMetrics pair = (StorageMetrics) value;
        StreamWriter writer = (StreamWriter) target;
        writer.writeLong(CURRENT_CACHE_SIZE, pair.first);
        writer.writeLong(MAX_CACHE_SIZE, pair.second);
    }
}
