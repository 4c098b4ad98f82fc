package com.badlogic.gdx.graphics.g3d.particles.influencers;

/**
 * Moves particles each frame by the forces it holds.
 */
public class DynamicsInfluencer {
    /* Array makers for typed pools (ListBuffer's kinds): each gives len empty slots. */
    public static DynamicsInfluencer[] newArrayForListKind14(int len) {
        return new DynamicsInfluencer[len];
    }

    public static DynamicsInfluencer[] newArrayForListKind15(int len) {
        return new DynamicsInfluencer[len];
    }

    public static DynamicsInfluencer[] newArrayForListKind16(int len) {
        return new DynamicsInfluencer[len];
    }
}
