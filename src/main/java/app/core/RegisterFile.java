package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The bidi and joining properties data (ubidi.icu, format "BiDi" version 2): current holds its
 * index words; word 15 packs the largest values of the bidi class, joining type, paired bracket
 * type and joining group.
 */
public final class RegisterFile {

    public static final RegisterFile current;

    public final int[] words;

    static {
        ByteBuffer bytes = BinaryData.openResource(null, null, "ubidi.icu", true);
        try {
            BinaryData.verifyMagic(bytes, 0x42694469, version -> version[0] == 2);
            // Word 0 is the number of index words, at least 16.
            int count = bytes.getInt(bytes.position());
            if (count < 16) {
                throw new IOException("indexes[0] too small");
            }
            current = new RegisterFile(new int[count]);
            for (int i = 0; i < count; i++) {
                current.words[i] = bytes.getInt();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Bidi properties data: " + e.getMessage(), e);
        }
    }

    private RegisterFile(int[] words) {
        this.words = words;
    }
}
