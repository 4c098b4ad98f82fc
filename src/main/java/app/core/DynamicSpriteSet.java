package app.core;

/**
 * A catalog cell of a sprite whose frames are decoded from the DS sprite ROM, a sheet of width by
 * height pixels: while the ROM is loaded (and hgssSpritesInGba asks for it) the drawers take the
 * frames from AppState.prefs.sprites, otherwise from this cell's own slots.
 */
public final class DynamicSpriteSet extends Cell {
    public int width;
    public int height;
    /** Where the sheet's tile data stands in the ROM (TextureFactory4 decodes it); nothing sets it yet. */
    public BufferSlice tiles;
    /** The cell's own frames, by variant. */
    public TextureCache[] slots = new TextureCache[0];

    @Override
    public TextureCache[] getSlots() {
        return slots.clone();
    }

    @Override
    public TextureCache getSlot(int variant) {
        return variant >= 0 && variant < slots.length ? slots[variant] : null;
    }

    /** Whether the cell holds a frame for the variant. */
    @Override
    public boolean isBlocked(int place) {
        return getSlot(place) != null;
    }

    @Override
    public byte getKind() {
        return 0;
    }
}
