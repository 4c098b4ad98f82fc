package app.core;

import java.nio.ByteBuffer;

/**
 * An unpacked payload as it is handed on: in a direct buffer (Windows) or as a file path.
 */
public final class NativeBinding {
    public final ByteBuffer buffer;
    public final int length;
    public final String path;
    public final Object options;

    public NativeBinding(ByteBuffer buffer, int length, String path, Object options) {
        this.buffer = buffer;
        this.length = length;
        this.path = path;
        this.options = options;
    }

    public static NativeBinding wrap(ByteBuffer buffer, int length, String path, Object options) {
        return new NativeBinding(buffer, length, path, options);
    }
}
