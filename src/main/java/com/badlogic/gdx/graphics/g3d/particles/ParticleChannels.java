package com.badlogic.gdx.graphics.g3d.particles;

/**
 * The channel descriptors the influencers share: Life holds remaining life, total life and the
 * life percent; TextureRegion holds u, v, u2, v2, half width and half height.
 */
public class ParticleChannels {
    public static final ParallelArray.ChannelDescriptor Life = new ParallelArray.ChannelDescriptor(1, 3);
    public static final ParallelArray.ChannelDescriptor TextureRegion = new ParallelArray.ChannelDescriptor(2, 6);
}
