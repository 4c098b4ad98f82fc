/*
 * Parses a sprite sheet from a ByteBuffer: parse2 reads a ResourceFileHeader, visits each section
 * offset it lists, checks each section's tag and builds a RecordTable there, then leaves the
 * buffer just past the whole file. An invalid header or a wrong tag returns null.
 */
package app.core;

import java.nio.ByteBuffer;

public final class SpriteSheetLoader extends FontParser
{
    public ResourceFileHeader header;
    public ArrayBase sheet;

    public static SpriteSheetLoader parse2(ByteBuffer buffer)
    {
        final int pos0;
        int idx1;
        int pos1;
        SpriteSheetLoader loader;

        pos0 = buffer.position();
        loader = new SpriteSheetLoader();
        loader.header = new ResourceFileHeader(
            buffer, 809587778
        );
        if (
            !loader.header.valid
        )
        {
            return null;
        }
        idx1 = 0;
        // Each pass replaces sheet, so after the loop it holds the records of the last listed
        // section; a count of 0 leaves sheet null.
        for (;; ++idx1)
        {
            if (
                idx1 >= loader.header.count
            )
            {
                break;
            }
            buffer.position(
                pos0 + ((int[]) (loader.header).offsets)[ idx1 ]
            );
            if (
                buffer.getInt() != 810832467
            )
            {
                // A wrong tag returns null with the buffer left inside the section.
                return null;
            }
            // size (ignored)
            buffer.getInt();
            loader.sheet = new RecordTable(
                buffer,
                new ObjectFactory4( 9 ),
                pos0 + ((int[]) (loader.header).offsets)[ idx1 ]
            ).records;
        }
        // Seeking by fileSize rather than by how far the sections were read puts the buffer at the
        // file's end for the next reader.
        buffer.position(
            pos0 + loader.header.fileSize
        );

        return loader;
    }
}
