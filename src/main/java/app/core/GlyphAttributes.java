package app.core;

/**
 * Where an entity stands: the map it is on (kind, dirX, dirY, the key EntityRegistry.findResource
 * takes), whether that map is a town, its tile (tileX, tileY), layer and facing. The tile under it
 * is looked up once and kept until the position or the map changes.
 */
public final class GlyphAttributes implements Cloneable {
    public byte kind;
    public byte dirX;
    public byte dirY;
    public boolean inTown;
    public short tileX;
    public short tileY;
    public byte layer;
    public byte facing;
    /** The facing the last move ended with. */
    public byte lastDirection;
    /** The tile last looked up at this position, or null until the next lookup. */
    public MapEntity cachedTile;

    public GlyphAttributes(byte kind, byte dirX, byte dirY, boolean inTown, short tileX, short tileY, byte layer, byte facing) {
        this.kind = kind;
        this.dirX = dirX;
        this.dirY = dirY;
        this.inTown = inTown;
        this.tileX = tileX;
        this.tileY = tileY;
        this.layer = layer;
        this.facing = facing;
    }

    public GlyphAttributes(GlyphAttributes other) {
        this(other.kind, other.dirX, other.dirY, other.inTown, other.tileX, other.tileY, other.layer, other.facing);
    }

    @Override
    public GlyphAttributes clone() {
        return new GlyphAttributes(this);
    }

    public void copyFrom(GlyphAttributes other) {
        this.kind = other.kind;
        this.dirX = other.dirX;
        this.dirY = other.dirY;
        this.setPosition(other.inTown, other.tileX, other.tileY, other.layer, other.facing);
    }

    /** Moves to a tile on the same map. */
    public void setPosition(boolean inTown, short tileX, short tileY, byte layer, byte facing) {
        this.inTown = inTown;
        this.tileX = tileX;
        this.tileY = tileY;
        this.layer = layer;
        this.facing = facing;
        this.cachedTile = null;
    }

    /** Forgets the tile looked up, as after the map under it changed. */
    public void reset() {
        this.cachedTile = null;
    }

    /** The loaded map this position is on, or null when it is not loaded. */
    public BaseAnimationFrames getLinkedEntity() {
        EntityRegistry registry = AppState.levelInfo;
        return registry == null ? null : registry.findResource(this.kind, this.dirX, this.dirY);
    }

    /** The tile at this position, or null when its map is not loaded. */
    public MapEntity getCurrentTile() {
        if (this.cachedTile == null) {
            BaseAnimationFrames map = this.getLinkedEntity();
            if (map != null) {
                this.cachedTile = map.createTile(this.tileX, this.tileY, this.layer);
            }
        }
        return this.cachedTile;
    }

    /** The height of the tile stood on, 0 off the map. */
    public float getScale() {
        MapEntity tile = this.getCurrentTile();
        return tile == null ? 0.0F : tile.getOpacity();
    }
}
