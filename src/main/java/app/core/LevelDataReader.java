/*
 * Parses a binary level blob into five arrays: frames, sprites, hitboxes, paths and events. The
 * constructor reads everything in one forward pass over a buffer built from the slice. First come
 * a zero header int and four section ints, then each present section as a count followed by
 * fixed-size records. Paths and events share one section that has two counts. Shorts that are read
 * but not stored keep the position aligned with each record's size. A section that is absent
 * leaves its array empty, never null.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class LevelDataReader {

    public TileBounds[] frames;
    public SpriteMetrics[] sprites;
    public RawRect[] hitboxes;
    public PackedRecord[] paths;
    public PackedCell[] events;

    public LevelDataReader(BufferSlice slice) {
        this.frames = new TileBounds[0];
        this.sprites = new SpriteMetrics[0];
        this.hitboxes = new RawRect[0];
        this.paths = new PackedRecord[0];
        this.events = new PackedCell[0];
        new ArrayList();
        new ArrayList();
        new ArrayList();
        ByteBuffer buffer = slice.buildBuffer(false);
        // The first int must be 0. Any other value throws a RuntimeException with no message
        // before the rest of the header is read.
        if (buffer.getInt() != 0) {
            throw new RuntimeException();
        } else {
            // These four header ints only mark whether a section is present. A section is read
            // when its value is positive, and the value is never used as a size or offset.
            int frameSection = buffer.getInt();
            int spriteSection = buffer.getInt();
            int hitboxSection = buffer.getInt();
            int pathSection = buffer.getInt();
            int count;
            if (frameSection > 0) {
                // A negative count throws NegativeArraySizeException, and a count larger than the
                // remaining data ends in a buffer underflow. Each frame record is ten shorts (20
                // bytes), so a count of 3 uses 4 + 60 bytes. Eight of those shorts are stored in
                // file order x2, y1, y2, height, originY, width, originX, x1; the last two are
                // skipped.
                count = buffer.getInt();
                this.frames = new TileBounds[count];

                for (int index = 0; index < count; ++index) {
                    TileBounds frame = new TileBounds();
                    frame.x2 = buffer.getShort();
                    frame.y1 = buffer.getShort();
                    frame.y2 = buffer.getShort();
                    frame.height = buffer.getShort();
                    frame.originY = buffer.getShort();
                    frame.width = buffer.getShort();
                    frame.originX = buffer.getShort();
                    frame.x1 = buffer.getShort();
                    buffer.getShort();
                    buffer.getShort();
                    this.frames[index] = frame;
                }
            } else {
                this.frames = new TileBounds[0];
            }

            if (spriteSection > 0) {
                // Each sprite record is 20 shorts (40 bytes), of which ten are stored. The skipped
                // shorts sit between the stored ones, so their reads must stay in this order.
                count = buffer.getInt();
                this.sprites = new SpriteMetrics[count];

                for (int index = 0; index < count; ++index) {
                    SpriteMetrics[] spriteArray = this.sprites;
                    SpriteMetrics sprite = new SpriteMetrics();
                    buffer.getShort();
                    // The flag is read as a short and narrowed to a byte, so only its low 8 bits
                    // survive. For example, a stored 256 becomes 0, which the swap below then
                    // turns into 1.
                    byte flags = (byte) buffer.getShort();
                    Vector32 scratch = TileDirection.SCRATCH_VECTOR;
                    // stored values 0 and 1 are swapped
                    if (flags == 0) {
                        flags = 1;
                    } else if (flags == 1) {
                        flags = 0;
                    }

                    sprite.flags = flags;
                    buffer.getShort();
                    buffer.getShort();
                    sprite.ascent = buffer.getShort();
                    sprite.leftBearing = buffer.getShort();
                    sprite.rightBearing = buffer.getShort();
                    buffer.getShort();
                    buffer.getShort();
                    sprite.top = buffer.getShort();
                    sprite.bottom = buffer.getShort();
                    sprite.advance = buffer.getShort();
                    sprite.descent = buffer.getShort();
                    buffer.getShort();
                    buffer.getShort();
                    buffer.getShort();
                    buffer.getShort();
                    buffer.getShort();
                    sprite.width = buffer.getShort();
                    buffer.getShort();
                    spriteArray[index] = sprite;
                }
            } else {
                this.sprites = new SpriteMetrics[0];
            }

            if (hitboxSection > 0) {
                // Each hitbox record is twelve shorts (24 bytes), seven of them stored.
                count = buffer.getInt();
                this.hitboxes = new RawRect[count];

                for (int index = 0; index < count; ++index) {
                    RawRect[] posOut = this.hitboxes;
                    RawRect before = new RawRect();
                    before.padding = buffer.getShort();
                    before.top = buffer.getShort();
                    before.right = buffer.getShort();
                    buffer.getShort();
                    buffer.getShort();
                    before.left = buffer.getShort();
                    before.bottom = buffer.getShort();
                    before.flags = buffer.getShort();
                    buffer.getShort();
                    before.margin = buffer.getShort();
                    buffer.getShort();
                    buffer.getShort();
                    posOut[index] = before;
                }
            } else {
                this.hitboxes = new RawRect[0];
            }

            if (pathSection > 0) {
                // The section opens with the path count, the event count and one more int that is
                // read and ignored. All path records come before all event records.
                int pathCount = buffer.getInt();
                int eventCount = buffer.getInt();
                buffer.getInt();
                this.paths = new PackedRecord[pathCount];

                // Each path record is one int followed by four shorts (12 bytes).
                for (int index = 0; index < pathCount; ++index) {
                    PackedRecord path = new PackedRecord();
                    path.score = buffer.getInt();
                    path.health = buffer.getShort();
                    path.xOffset = buffer.getShort();
                    path.yOffset = buffer.getShort();
                    path.flags = buffer.getShort();
                    this.paths[index] = path;
                }

                this.events = new PackedCell[eventCount];

                // Each event record is one int followed by eight shorts (20 bytes), six of which
                // are stored.
                for (int index = 0; index < eventCount; ++index) {
                    PackedCell[] eventArray = this.events;
                    PackedCell posOut = new PackedCell();
                    posOut.packedId = buffer.getInt();
                    // The event kind gets the same narrowing and 0/1 swap as the sprite flag.
                    // Other values, such as 2, pass through unchanged.
                    byte kind = (byte) buffer.getShort();
                    Vector32 scratch = TileDirection.SCRATCH_VECTOR;
                    // stored values 0 and 1 are swapped
                    if (kind == 0) {
                        kind = 1;
                    } else if (kind == 1) {
                        kind = 0;
                    }

                    posOut.kind = kind;
                    posOut.originY = buffer.getShort();
                    posOut.heightCells = buffer.getShort();
                    buffer.getShort();
                    posOut.frameIndex = buffer.getShort();
                    posOut.originX = buffer.getShort();
                    buffer.getShort();
                    posOut.widthCells = buffer.getShort();
                    eventArray[index] = posOut;
                }
            } else {
                // Without the path section, both the paths and the events end up empty.
                this.paths = new PackedRecord[0];
                this.events = new PackedCell[0];
            }

        }
    }
}
