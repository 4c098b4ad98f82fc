package app.core;

/**
 * The scene of a room whose agents (moving platforms) carry the player along paths: it holds the
 * agents, the two switches that block path cells, and registers the agents' models.
 */
public final class ShapingContext extends WorldScene {
    /** The room's origin in world space. */
    public static final Vector32 origin = new Vector32();

    public Agent[] agents = new Agent[0];
    /** Path cells 20 and 21 count as empty while their switch (0 or 1) is set. */
    public final boolean[] blocked = new boolean[2];

    /**
     * The room's path grid, by row and column: 0 an empty cell, 6 to 11 a path's end, other values
     * corners (20 and 21 the switch cells). No room's grid is in this build, so it is empty.
     */
    public static int[][] moveTable = new int[0][];

    /**
     * The cell {row, column} a path starts from (row and column -1: the start of the agent's
     * lookup type) or goes on from at a corner of value cell. No room's grid is in this build,
     * so nothing shows the steps.
     */
    public static int[] computeSteps(int cell, int row, int column) {
        throw new UnsupportedOperationException("No path grid for this room");
    }

    public ShapingContext(BaseAnimationFrames map) {
        super(map);
    }

    public void addModel(BaseModel model) {
        this.registerChild(model);
    }
}
