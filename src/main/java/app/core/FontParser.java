/*
 * Chooses a parser by the int magic read at the buffer's position without consuming it, and
 * returns null for unknown magic or any failed check. Three magics hand off to other parsers. Two
 * are handled here: each reads a ResourceFileHeader, then visits every entry at its offset from
 * the starting position, checks a per-entry magic and skips one int before building a RecordTable.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class FontParser {

    public static final Logger2 LOG = LoggerFactory.getLogger(FontParser.class);

    public static FontParser parse(ByteBuffer buffer) {
        int magic = buffer.getInt(buffer.position());
        switch (magic) {
            case 809583426:
                return ChunkFile.parse4(buffer);
            case 809587778:
                return ArchiveHeader.parse3(buffer);
            case 810570818:
                return SpriteSheetLoader.parse2(buffer);
            case 809585986:
                // Entry offsets are added to this starting position, not to wherever the header
                // read leaves the buffer.
                int position = buffer.position();
                ObjectTable objectTable = new ObjectTable();
                objectTable.payload = new ResourceFileHeader(buffer, 809585986);
                if (!objectTable.payload.valid) {
                    return null;
                }
                for (int index = 0; index < objectTable.payload.count; index++) {
                    ((Buffer) buffer).position(position + ((int[]) objectTable.payload.offsets)[index]);
                    if (buffer.getInt() != 810828109) {
                        return null;
                    }
                    buffer.getInt();
                    objectTable.records = new RecordTable(buffer, new ObjectFactory4(7), position + ((int[]) objectTable.payload.offsets)[index]).records;
                }
                return objectTable;
            case 809588290:
                int position2 = buffer.position();
                StyleGroup styleGroup = new StyleGroup();
                styleGroup.parentLayout = new ResourceFileHeader(buffer, 809588290);
                if (!styleGroup.parentLayout.valid) {
                    return null;
                }
                for (int index2 = 0; index2 < styleGroup.parentLayout.count; index2++) {
                    ((Buffer) buffer).position(position2 + ((int[]) styleGroup.parentLayout.offsets)[index2]);
                    if (buffer.getInt() != 810764630) {
                        return null;
                    }
                    buffer.getInt();
                    new RecordTable(buffer, new ObjectFactory4(13), position2 + ((int[]) styleGroup.parentLayout.offsets)[index2]);
                }
                return styleGroup;
            default:
                // Unknown magic is logged and yields null rather than an exception.
                LOG.info("unexpected magic: {}", magic);
                return null;
        }
    }
}
