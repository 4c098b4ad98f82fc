/*
 * Holds untyped subtile entries and a two-dimensional grid of animation frames.
 */
package app.core;

public class TileRegion {
    public Object[] subtiles;

    public AnimationFrames[][] animations;
}
