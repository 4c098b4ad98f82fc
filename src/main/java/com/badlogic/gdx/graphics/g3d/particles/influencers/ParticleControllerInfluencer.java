package com.badlogic.gdx.graphics.g3d.particles.influencers;

/**
 * Gives each particle a particle controller of its own.
 */
public class ParticleControllerInfluencer {
    /* Array makers for typed pools (ListBuffer's kinds): each gives len empty slots. */
    public static ParticleControllerInfluencer[] newArray(int len) {
        return new ParticleControllerInfluencer[len];
    }
}
