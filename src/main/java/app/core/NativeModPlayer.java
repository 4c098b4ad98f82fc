package app.core;

import java.nio.ByteBuffer;

/**
 * A tracker module played by a native module player. This build has no native module library, so
 * making one fails and the caller turns native playback off.
 */
public final class NativeModPlayer extends AudioChannel {
    public NativeModPlayer(byte type, short id, short preload, TextSize output) {
        super(type, id, output);
        throw new UnsupportedOperationException("No native module player in this build");
    }

    @Override
    public final void setRate(float rate) {
        this.volume = rate;
    }

    @Override
    public final void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public final int readSamples(ByteBuffer buffer, int length) {
        return 0;
    }

    @Override
    public final boolean hasMoreData() {
        return false;
    }

    @Override
    public final void dispose() {
        this.stopped = true;
    }
}
