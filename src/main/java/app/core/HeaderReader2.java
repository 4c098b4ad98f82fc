/*
 * Advances the header buffer by 24 bytes: one single byte, sixteen bytes read into a local array
 * that is then dropped, and seven skipped bytes.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class HeaderReader2 extends DrawableCompat {

    @Override
    public final void read(ByteBuffer header) {
        header.get();
        byte[] scnData = new byte[16];
        header.get(scnData);
        ((Buffer) header).position(header.position() + 7);
    }
}
