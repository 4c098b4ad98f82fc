package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

/**
 * A GBA ROM image the user picked. It reads the cartridge header's game code and version, checks
 * them against VersionRegistry, and hands out little-endian views of the image's bytes.
 */
public class BufferSource {
    /** Game codes of the two ROM kinds the client reads: 0 for the frRoms, 1 for the emRoms slot. */
    public static final HashMap<String, Byte> TYPES = new HashMap<>();
    public final AssetKey key;
    /** The whole image. */
    public final byte[] content;
    public final String code;
    public final byte version;
    public final VariableScope scope;
    public final byte type;

    static {
        TYPES.put("BPRE", (byte) 0);
        TYPES.put("BPEE", (byte) 1);
    }

    /**
     * Reads the image; one whose header names no registered ROM (too short for a header, another
     * game code, or a version VersionRegistry does not list) is refused with RomAccessException,
     * which the ROM screen tells the user of.
     */
    public BufferSource(AssetKey key) {
        this.key = key;
        byte[] bytes = key.readBytes();
        // The header's game code is at 0xAC (4 bytes) and its version byte at 0xBC.
        if (bytes.length < 0xC0) {
            throw new RomAccessException(key.getName() + ": no cartridge header", null);
        }
        this.code = new String(bytes, 0xAC, 4, java.nio.charset.StandardCharsets.US_ASCII);
        this.version = bytes[0xBC];
        Byte known = TYPES.get(this.code.toUpperCase(java.util.Locale.ENGLISH));
        if (known == null || !VersionRegistry.REGISTRY.containsKey(this.code.toUpperCase(java.util.Locale.ENGLISH) + "-" + this.version)) {
            throw new RomAccessException(key.getName() + ": no ROM the client reads (" + this + ")", null);
        }
        this.content = bytes;
        this.type = known;
        this.scope = VariableScope.forType(this.type);
    }

    /** The ROM kind: 0 or 1 as in TYPES. */
    public final byte getType() {
        return this.type;
    }

    /** A fresh little-endian view of the whole image at position 0, so callers never share a position. */
    public final ByteBuffer getBuffer() {
        return ByteBuffer.wrap(this.content).order(ByteOrder.LITTLE_ENDIAN);
    }

    public final byte[] getBytes() {
        return this.content;
    }

    public final int getLength() {
        return this.content == null ? 0 : this.content.length;
    }

    @Override
    public String toString() {
        return this.code + "-" + this.version;
    }
}
