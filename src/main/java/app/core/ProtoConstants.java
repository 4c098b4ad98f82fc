package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared constants of the message runtime: the text charset and the empty byte array.
 */
public final class ProtoConstants {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final byte[] EMPTY_BYTES = new byte[0];

    private ProtoConstants() {
    }
}
