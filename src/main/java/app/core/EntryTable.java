/*
 * Reads one record from a ByteBuffer in a fixed positional layout, so every read, including
 * skipped ones, must stay in order. A non-blank 12-byte name is stored in Strings2 under a key
 * made from kind and id, and getName reads it back from the same key. The entry list sits at an
 * absolute offset stored in the header, and the buffer position is moved back once the entries are
 * read.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class EntryTable extends TypedRecord {
    public final byte flags;
    public final byte recordKind;
    public final byte level;
    public final byte count;
    public final AppHelper[] entries;

    public EntryTable(byte kind, ByteBuffer buf, short id) {
        super(kind, id);
        this.flags = buf.get();
        this.recordKind = buf.get();
        // This byte is read and dropped so that level comes from the fourth header byte.
        buf.get();
        this.level = buf.get();
        byte[] unk2ListNameBuf = new byte[12];
        buf.get(unk2ListNameBuf);
        String unk2ListName = TextDecoder.fromBytes(unk2ListNameBuf);
        if (!unk2ListName.trim().isEmpty()) {
            // Example: kind 2 and id 7 give the key 2*1000 + 195000 + 7 = 197007.
            Strings2.putString((this.kind * 1000) + 195000 + this.id, unk2ListName);
        }
        // skip unused header fields
        buf.getShort();
        buf.getShort();
        buf.getShort();
        buf.getShort();
        buf.getInt();
        buf.getInt();
        this.count = buf.get();
        buf.get();
        buf.get();
        buf.get();
        // entries are stored at the given offset; the read position is restored afterwards
        int chunkOffset = GameDataKt.clearFlagBit(buf.getInt());
        int savedPos = buf.position();
        ((Buffer) buf).position(chunkOffset);
        this.entries = new AppHelper[this.count];
        // Each entry takes 8 bytes, or 16 when bit 0 of flags is set, so a count of 3 with flags 1
        // reads 48 bytes.
        for (int m = 0; m < this.count; m++) {
            AppHelper[] appHelperArr = this.entries;
            Object current = AppHelper.current;
            byte flags = this.flags;
            AppHelper appId = new AppHelper();
            buf.get();
            buf.get();
            buf.get();
            buf.get();
            buf.getShort();
            buf.getShort();
            // bit 0 set: the entry carries four more shorts
            if ((flags | 1) == flags) {
                buf.getShort();
                buf.getShort();
                buf.getShort();
                buf.getShort();
            }
            appHelperArr[m] = appId;
        }
        ((Buffer) buf).position(savedPos);
    }

    @Override
    public final byte getKind() {
        // This returns the kind byte read from the buffer, not the kind passed to the constructor.
        return this.recordKind;
    }

    @Override
    public final String getName() {
        return Strings2.get((this.kind * 1000) + 195000 + this.id);
    }

    @Override
    public final short getId() {
        // This returns level rather than the id given to the constructor.
        return this.level;
    }
}
