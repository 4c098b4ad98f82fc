package com.badlogic.gdx.graphics.g3d.particles.influencers;

/**
 * Region influencers that change a particle's region over its life.
 */
public class RegionInfluencerExt {
    /** Picks the region from the particle's life. */
    public abstract static class AnimatedExt extends RegionInfluencer {
        @Override
        public abstract AnimatedExt copy();
    }
}
