package com.badlogic.gdx.graphics.g3d.particles;

/**
 * The channel descriptors the influencers share: Life holds remaining life, total life and the
 * life percent; TextureRegion holds u, v, u2, v2, half width and half height.
 */
public class ParticleChannels {
    public static final ParallelArray.ChannelDescriptor Life = new ParallelArray.ChannelDescriptor(1, 3);
    public static final ParallelArray.ChannelDescriptor TextureRegion = new ParallelArray.ChannelDescriptor(2, 6);

    /*
     * Array makers for typed pools (MultiTypeFactory's kinds 22 and up): each gives len empty
     * descriptor slots.
     */
    public static ParallelArray.ChannelDescriptor[] rb(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForFactoryKind23(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] Nu(int len) {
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

    public static ParallelArray.ChannelDescriptor[] XL1(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForFactoryDefault(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForListKind0(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] VV0(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] JE1(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForListKind3(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] newArrayForListKind4(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] KE(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] J00(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }

    public static ParallelArray.ChannelDescriptor[] i2(int len) {
        return new ParallelArray.ChannelDescriptor[len];
    }
}
