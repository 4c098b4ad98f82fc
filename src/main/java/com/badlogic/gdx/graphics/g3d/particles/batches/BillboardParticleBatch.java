package com.badlogic.gdx.graphics.g3d.particles.batches;

/**
 * The batch that draws particles as camera-facing quads.
 */
public class BillboardParticleBatch {
    /* Array makers for typed pools (ListBuffer's kinds): each gives len empty slots. */
    public static BillboardParticleBatch[] newArray(int len) {
        return new BillboardParticleBatch[len];
    }
}
