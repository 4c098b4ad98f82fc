package app.core;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The login payload's packing: its bytes are masked with an 8-byte key before they are gzipped.
 * The key is not part of this build, so the mask here is zeros and leaves the bytes as stored.
 */
public final class PayloadCodec {
    public static final byte[] XOR_KEY = new byte[8];

    /** Keeps data at path; a null path keeps nothing. */
    public static void writeBytes(byte[] data, String path) throws IOException {
        if (path == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
    }
}
