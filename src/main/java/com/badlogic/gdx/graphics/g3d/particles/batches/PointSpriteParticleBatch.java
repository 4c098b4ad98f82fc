package com.badlogic.gdx.graphics.g3d.particles.batches;

/**
 * The batch that draws particles as point sprites.
 */
public class PointSpriteParticleBatch {
    /* Array makers for typed pools (ListBuffer's kinds): each gives len empty slots. */
    public static PointSpriteParticleBatch[] newArray(int len) {
        return new PointSpriteParticleBatch[len];
    }
}
