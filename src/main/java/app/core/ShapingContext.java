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

    public ShapingContext(BaseAnimationFrames map) {
        super(map);
    }

    public void addModel(BaseModel model) {
        this.registerChild(model);
    }
}
