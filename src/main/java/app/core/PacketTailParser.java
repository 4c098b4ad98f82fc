/*
 * Reads the optional tail of a packet's buffer into static fields. An unsigned-short length is
 * followed by that many UTF-8 bytes, which go into tailText. An unsigned-short count is followed
 * by up to that many ints, which replace NODYE. Short data stops parsing early, and every
 * exception is discarded.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

public class PacketTailParser {
    public static String tailText = null;
    public static HashSet NODYE = new HashSet();

    public static void parseTail(Message2 packet) {
        try {
            ByteBuffer b = packet.buffer;
            if (b.remaining() >= 2) {
                int uid = b.getShort() & 0xFFFF;
                if (uid > 0) {
                    if (b.remaining() < uid) return;
                    byte[] arr = new byte[uid]; b.get(arr);
                    tailText = new String(arr, StandardCharsets.UTF_8);
                }
                if (b.remaining() >= 2) {
                    int n = b.getShort() & 0xFFFF; NODYE.clear();
                    for (int i = 0; i < n && b.remaining() >= 4; i++) NODYE.add(b.getInt());
                }
            }
        } catch (Throwable t) {}
    }
}
