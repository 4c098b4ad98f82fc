/*
 * A fixed set of four terrain kinds, each an id with a ModeCode and a solid flag; only GRASS is
 * solid.
 */
package app.core;

public final class TerrainType {
    public static final TerrainType NONE = new TerrainType(0, ModeCode.ZERO, false);
    public static final TerrainType GRASS = new TerrainType(1, ModeCode.ONE, true);
    public static final TerrainType WATER = new TerrainType(3, ModeCode.TWO, false);
    /** The third tab, the one the buy panel turns its owner back to. */
    public static final TerrainType BACK = new TerrainType(2, ModeCode.ONE, false);
    /**
     * Ordered by id rather than by declaration, so VALUES[t.id] == t; e.g. VALUES[2] is BACK and
     * VALUES[3] is WATER.
     */
    public static final TerrainType[] VALUES = {NONE, GRASS, BACK, WATER};
    public final int id;
    public final ModeCode material;
    public final boolean solid;

    public TerrainType(int id, ModeCode material, boolean solid) {
        this.id = id;
        this.material = material;
        this.solid = solid;
    }
}
