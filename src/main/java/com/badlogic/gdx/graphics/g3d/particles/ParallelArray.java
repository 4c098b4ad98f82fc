package com.badlogic.gdx.graphics.g3d.particles;

import app.core.ArrayBase;

/**
 * The particles of one controller stored as parallel arrays: each channel (life, position,
 * texture region...) holds strideSize floats per particle, and size particles are alive.
 */
public class ParallelArray {
    public final ArrayBase arrays = new ArrayBase(false, 2, Channel.class);
    public int capacity;
    public int size;

    public ParallelArray(int capacity) {
        this.capacity = capacity;
    }

    /** The channel with descriptor's id, made and added when the array has none yet. */
    public Channel addChannel(ChannelDescriptor descriptor) {
        Channel channel = this.getChannel(descriptor);
        if (channel == null) {
            channel = new FloatChannel(descriptor.id, descriptor.count, this.capacity);
            this.arrays.add(channel);
        }
        return channel;
    }

    public Channel getChannel(ChannelDescriptor descriptor) {
        for (int i = 0; i < this.arrays.size; i++) {
            Channel channel = (Channel) this.arrays.get(i);
            if (channel.id == descriptor.id) {
                return channel;
            }
        }
        return null;
    }

    /** An array of len empty channel slots, for typed channel lists (MultiTypeFactory kind 21). */
    public static Channel[] newChannelArray(int len) {
        return new Channel[len];
    }

    /** Identifies a channel and how many floats each particle has in it. */
    public static class ChannelDescriptor {
        public final int id;
        public final int count;

        public ChannelDescriptor(int id, int count) {
            this.id = id;
            this.count = count;
        }

        /** A new array of the given component type and length, for typed channel lists. */
        public static Object newArray(Class type, int length) {
            return java.lang.reflect.Array.newInstance(type, length);
        }
    }

    /** One channel's data. */
    public abstract static class Channel {
        public final int id;
        public final int strideSize;

        protected Channel(int id, int strideSize) {
            this.id = id;
            this.strideSize = strideSize;
        }
    }

    /** A channel of floats, strideSize per particle. */
    public static class FloatChannel extends Channel {
        public float[] data;

        public FloatChannel(int id, int strideSize, int capacity) {
            super(id, strideSize);
            this.data = new float[strideSize * capacity];
        }
    }
}
