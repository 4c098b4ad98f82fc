/*
 * Holds the channel descriptors the particle code shares, plus a set of array makers.
 * ParallelArray.addChannel and getChannel match channels only by descriptor id, so Life (id 1) and
 * TextureRegion (id 2) each map to at most one channel per array. Every maker does the same thing:
 * it returns an array of len null descriptor slots. They differ only in the factory or list kind
 * named in each method.
 */
package com.badlogic.gdx.graphics.g3d.particles;

/**
 * The channel descriptors the influencers share: Life holds remaining life, total life and the
 * life percent; TextureRegion holds u, v, u2, v2, half width and half height.
 */
public class ParticleChannels {
    /**
     * With a capacity of 100, addChannel(Life) makes a FloatChannel of 300 floats, and particle
     * i's three values sit at 3*i to 3*i+2.
     */
    public static final ParallelArray.ChannelDescriptor Life = new ParallelArray.ChannelDescriptor(1, 3);
    /**
     * Six floats per particle, so a capacity of 100 gives a 600-float channel.
     */
    public static final ParallelArray.ChannelDescriptor TextureRegion = new ParallelArray.ChannelDescriptor(2, 6);

    /*
     * Array makers for typed pools (MultiTypeFactory's kinds 22 and up): each gives len empty
     * descriptor slots.
     */
    public static ParallelArray.ChannelDescriptor[] newArrayForFactoryKind22(int len) {
        // A len of 0 gives an empty array; a negative len throws NegativeArraySizeException.
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForFactoryKind23(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForFactoryKind24(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForFactoryKind25(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForFactoryKind26(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForFactoryKind27(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForFactoryKind28(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    /**
     * The same maker, for any factory kind without its own method.
     */
    public static ParallelArray.ChannelDescriptor[] newArrayForFactoryDefault(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    /**
     * List kinds 0 to 7 each have a maker, and each behaves like the factory ones.
     */
    public static ParallelArray.ChannelDescriptor[] newArrayForListKind0(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForListKind1(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForListKind2(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForListKind3(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForListKind4(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForListKind5(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForListKind6(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForListKind7(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }
}
