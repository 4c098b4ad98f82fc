/*
 * Parses a binary container from the buffer's current position: a ChunkHeader with an expected
 * magic, a table of block offsets, then blocks whose leading int picks the reader. One block kind
 * fills sections through a RecordTable of MapScriptReader entries, another fills metadata through
 * Tex0Loader, and any other kind throws.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BinaryFile {

    static {
        LoggerFactory.getLogger(BinaryFile.class);
    }

    public int base;
    public Tex0Loader metadata;
    public ChunkHeader header;
    public MapScriptReader[] sections;

    public static BinaryFile parse(final ByteBuffer buffer) {
        final BinaryFile file = new BinaryFile();
        file.base = buffer.position();
        file.header = new ChunkHeader(buffer);
        file.header.checkMagic(809782594);
        if (file.header.count > buffer.limit()) throw new RuntimeException("filesize greater than buffer limit");
        final int sectionCount = file.header.flagsB;
        final int[] sectionOffsets = new int[sectionCount];

        // Block offsets are stored relative to the start of the file.
        for (int i = 0; i < sectionCount; i++) {
            // Example: base 16 and a stored offset of 32 give an absolute position of 48.
            sectionOffsets[i] = buffer.getInt() + file.base;
        }
        for (int i = 0; i < sectionCount; i++) {
            ((Buffer) buffer).position(sectionOffsets[i]);

            int magic = buffer.getInt();
            switch (magic) {
                case 810304589: {
                    ((Buffer) buffer).position(sectionOffsets[i] + 8);
                    int sectionOffset = sectionOffsets[i];
                    file.sections = (MapScriptReader[]) new RecordTable(buffer, new ObjectFactory4(14), sectionOffset).records.toArray(MapScriptReader.class);
                    continue;
                }
                case 811091284: {
                    ((Buffer) buffer).position(sectionOffsets[i]);
                    file.metadata = new Tex0Loader(false, buffer);
                    continue;
                }
            }
            throw new RuntimeException(ViewUtils3.concatWithInt("Unknown block = ", magic));
        }
        return file;
    }

}
