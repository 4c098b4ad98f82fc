/*
 * A Supplier whose fixed index selects what get() returns. Indexes 0 to 3 give count strings, and
 * 4 to 0x13 give a new reader, table or entry object, some with fields preset. Any other index
 * gives null. This class keeps nothing between calls, so each call builds its result anew.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.util.function.Supplier;

public final class ObjectFactory4 implements Supplier {
    public final int index;

    public ObjectFactory4(int index) {
        this.index = index;
    }

    /**
     * Create the object for this factory index.
     */
    @Override
    public Object get() {
        switch (index) {
            case 0x00:
                var state = AppState.licenseState;
                // Remaining tickets out of 20, with a missing license state counted as 0 tickets.
                // No state gives "20", and a ticketCount of 5 gives "15".
                return String.valueOf(20 - ((state != null) ? state.character.ticketCount : 0));
            case 0x01:
                // The fixed limit that case 0 subtracts from.
                return String.valueOf(20);
            case 0x02:
                var otherState = AppState.licenseState;
                // Same rule with a limit of 8, using boostCount.
                return String.valueOf(8 - ((otherState != null) ? otherState.character.boostCount : 0));
            case 0x03:
                return String.valueOf(8);
            case 0x04:
                return new TextureData();
            case 0x05:
                return new TileDecoder();
            case 0x06:
                return new GlyphTable();
            case 0x07:
                return new RecordHeader3();
            case 0x08:
                return new PackedOffsetsReader();
            case 0x09:
                return new MeshHeaderReader();
            case 0x0A:
                return new MeshRecord();
            case 0x0B:
                return new TrackerModuleLoader();
            case 0x0C:
                var section = new TableSection();
                // The section gets its own empty ArrayBase, so its table is not null when
                // returned.
                section.table = new ArrayBase();
                return section;
            case 0x0D:
                return new TileMapChunk();
            case 0x0E:
                return new MapScriptReader();
            case 0x0F:
                var loader = new BoneKeyframeLoader();
                loader.translation = new Vector32();
                // Translation vector and scale vector both start at (1, 1, 1), and the bone
                // transform goes through idt() before it is stored; the child and part lists start
                // as fresh empty ArrayBase objects.
                loader.translationVector = new Vector32(1.0f, 1.0f, 1.0f);
                loader.scaleVector = new Vector32(1.0f, 1.0f, 1.0f);
                var rotation = new MatrixStack();
                rotation.idt();
                loader.boneTransform = rotation;
                loader.matrix = new Matrix4();
                loader.childList = new ArrayBase();
                loader.partList = new ArrayBase();
                return loader;
            case 0x10:
                var entry = new ObjectEntry();
                entry.opacity = 1.0f;
                entry.weight = 1.0f;
                entry.mode = 0;
                entry.depthFunc = 0x0203;
                return entry;
            case 0x11:
                // Indexes 0x11 and 0x12 yield the same kind of object, a new ByteIndexList.
                return new ByteIndexList();
            case 0x12:
                return new ByteIndexList();
            case 0x13:
                var chunk = new ChunkReader();
                chunk.buffer = null;
                chunk.chunkOffset = 0;
                return chunk;
            // An index outside 0x00 to 0x13 returns null instead of throwing.
            default: return null;
        }
    }
}
