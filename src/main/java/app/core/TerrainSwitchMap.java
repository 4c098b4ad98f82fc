/*
 * Maps a Terrain index to a case number: V gets 1 and every other index stays 0.
 */
package app.core;

public abstract class TerrainSwitchMap {

    public static final int[] ordinals = new int[((Terrain[]) Terrain.VALUES.clone()).length];

    static {
        // A NoSuchFieldError here is ignored, which leaves V's entry at 0.
        try {
            ordinals[Terrain.V.index] = 1;
        } catch (NoSuchFieldError e) {
        }

    }
}
