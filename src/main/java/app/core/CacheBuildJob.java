package app.core;

/**
 * The job that builds a model cache slot's file when the slot did not prepare (BaseCache.location);
 * the login screen reads its progress: the map cells it covers, how far it got and whether it is done.
 */
public final class CacheBuildJob {
    /** The map cells the job builds models for. */
    public GridCell[] assets;
    /** The kind of build; kinds 2 and 4 go in steps of 100 with the sprite progress inside a step. */
    public byte mode;
    public boolean done;
    /** How many items are processed, or below 0 before processing starts. */
    public int processed;
    /** The items already finished before processing counts. */
    public int priority;
    /** How many sprites the job has. */
    public int sprites;
    /** The step reached, in kinds 2 and 4. */
    public int step;
}
