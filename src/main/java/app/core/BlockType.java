package app.core;

/**
 * A map block of a tile set: two layers of four 8x8 sub-tiles (top-left, top-right, bottom-left,
 * bottom-right), its behaviour and background attributes, the textures the layers are packed
 * into, and the frames of the sub-tiles that animate. BlockStates point at one of these.
 */
public final class BlockType {
    /** The behaviour id; it picks the block's handler (ProtocolRegistry.handlers). */
    public int id;
    /** The behaviour id the tile rules compare (106 and 107 mark the two scroll forms). */
    public int typeId;
    /** Layer bits: a block whose bits meet the chunk's layer mask draws its top layer with the ground. */
    public byte layerBits;
    /** The atlas page the block's textures are packed on. */
    public int pageIndex;
    /** The sub-tile entries, [layer][quarter]; an empty quarter is null. */
    public final PackedFlags[][] blocks = new PackedFlags[2][4];
    /** The animated sub-tiles, [layer][quarter]; null when no sub-tile of the block animates. */
    public AnimationFrames[][] animFrames;
    /** The packed texture of each layer; null for an empty layer. */
    public final Frame2[] textures = new Frame2[2];
    public int background1;
    public int background2;
    public int behavior1;
    public int behavior2;
    /** The door this block opens, or null when it is no door. */
    public Object doors;

    /** The packed texture of a layer (0 bottom, 1 top). */
    public final Frame2 getTexture(int layer) {
        return this.textures[layer];
    }

    /** The current frame of an animated quarter of a layer, or null when that quarter does not animate. */
    public final AtlasRegion getFrame(int layer, int quarter) {
        if (this.animFrames == null || this.animFrames[layer] == null) {
            return null;
        }
        AnimationFrames frames = this.animFrames[layer][quarter];
        return frames == null ? null : frames.getCurrentFrame();
    }
}
