package app.core;

/**
 * The scene of the map with a rising and falling level (map type 122): its model is raised by
 * offsetY halves, its markers wait, trigger or stand done, and threshold is the level tiles are
 * compared against. setState records the stage the scene is at.
 */
public final class IconTable extends WorldScene {
    /** Shared scratch position for the flag checks of this scene's models. */
    public static final Vector32 sharedVector = new Vector32();

    public int offsetY;
    public boolean locked;
    public ArrayBase markers;
    public ArrayBase pendingMarkers;
    public ArrayBase triggeredMarkers;
    public StateHolder holder;
    /** The level tiles are measured against: a tile lower than twice it counts as covered. */
    public float threshold;
    public byte state;
    /** Whether the last stage was set at once rather than eased to. */
    public boolean immediate;

    public IconTable(BaseAnimationFrames map) {
        super(map);
    }

    public void setState(byte state, boolean immediate) {
        this.state = state;
        this.immediate = immediate;
    }
}
