package com.badlogic.gdx.graphics.g3d.particles.influencers;

/**
 * Gives each particle a model instance to draw.
 */
public class ModelInfluencer {
    /* Array makers for typed pools (ListBuffer's kinds): each gives len empty slots. */
    public static ModelInfluencer[] newArrayForListKind17(int len) {
        return new ModelInfluencer[len];
    }

    public static ModelInfluencer[] newArrayForListKind18(int len) {
        return new ModelInfluencer[len];
    }
}
