/*
 * Serves map tiles from a Tilemap stored as the first layer of source, whose cells are indexed
 * [layer][x][y]. createTile checks all three indices and returns null outside them. getTileAt
 * compares the tile at one position across layers. getRange and getSpeed report the tilemap's
 * width and height.
 */
package app.core;

public final class TileAnimation
    extends BaseAnimationFrames {
    public SpriteHolder source;
    public BoundsRect bounds;
    public boolean looping;

    public TileAnimation(byte width, byte height, byte count, byte direction) {
        super(width, height, count, direction);
    }

    @Override
    public final int getSpeed() {
        return ((Tilemap) this.source.layers.get(0)).height;
    }

    @Override
    public final MapEntity getTileAt(short worldX, short worldY, float index) {
        MobEntity[][][] frames = ((Tilemap) this.source.layers.get(0)).cells;
        int count = frames.length;
        // Layer 0 is the starting candidate, and it may be null when the position lies outside it.
        MobEntity best = this.createTile(worldX, worldY, 0);
        if (count == 1) {
            return best;
        }
        // picks the layer whose value is closest to the requested one, ignoring near-equal values
        for (byte index2 = 1; index2 < count; ++index2) {
            MobEntity current = this.createTile(worldX, worldY, index2);
            // Example: for index 1.0, a tile at 0.9 replaces a best tile at 0.5. A tile at 0.503
            // against 0.5 differs by under 0.005, so the earlier layer stays. A null best is
            // replaced by the first non-null tile.
            if (current != null && (best == null || Math.abs(index - best.moveSpeed) > Math.abs(index - current.moveSpeed) && !(Math.abs(best.moveSpeed - current.moveSpeed) < 0.005f))) {
                best = current;
            }
        }
        return best;
    }

    @Override
    public final int getRange() {
        return ((Tilemap) this.source.layers.get(0)).width;
    }

    @Override
    public final short getSize() {
        return 1033;
    }

    @Override
    public final MobEntity createTile(int x, int y, int offset) {
        Tilemap pattern = (Tilemap) this.source.layers.get(0);
        MobEntity[][][] frames = pattern.cells;
        // Each layer and column is checked against its own length, so layers of different sizes
        // work; negative values also return null.
        return offset < 0 || x < 0 || y < 0 || offset >= frames.length || frames[offset].length <= x || frames[offset][x].length <= y ? null : frames[offset][x][y];
    }

    @Override
    public final String getDisplayName() {
        return Strings2.get(149500);
    }

    @Override
    public final Owner2 getPath() {
        return this.bounds;
    }

    @Override
    public final byte getKind() {
        return (byte) 2;
    }

    @Override
    public final boolean isDead() {
        return this.looping;
    }
}
