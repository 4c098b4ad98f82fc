package com.badlogic.gdx.graphics.g3d.particles.influencers;

import app.core.ArrayBase;
import app.core.Frame2;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;

/**
 * Gives each particle a texture region from a list.
 */
public abstract class RegionInfluencer {
    public ParticleController controller;
    public ArrayBase regions;

    /** Adds the channels this influencer writes to its controller's particles. */
    public abstract void allocateChannels();

    /** Runs each frame over the live particles. */
    public abstract void update();

    public void dispose() {
    }

    public abstract RegionInfluencer copy();

    /** A region with the height-to-width ratio of its pixels, halved. */
    public static class AspectTextureRegion {
        public float u;
        public float v;
        public float u2;
        public float v2;
        public float halfInvAspectRatio;

        public AspectTextureRegion(Frame2 region) {
            this.u = region.u;
            this.v = region.v;
            this.u2 = region.u2;
            this.v2 = region.v2;
            this.halfInvAspectRatio = 0.5f * ((float) region.regionHeight / region.regionWidth);
        }
    }

    /* Array makers for typed pools: len empty influencer slots. */
    public static RegionInfluencer[] newArrayForListKind20(int len) {
        return new RegionInfluencer[len];
    }

    public static RegionInfluencer[] newArrayForListKind21(int len) {
        return new RegionInfluencer[len];
    }
}
