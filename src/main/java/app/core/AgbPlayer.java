package app.core;

import java.nio.ByteBuffer;

/**
 * A GBA song played by the native agbplayj player; startTime holds the native player's handle.
 * The native binding this build has renders no samples, so the channel ends at its first frame.
 */
public final class AgbPlayer extends AudioChannel {
    public AgbPlayer(byte type, short id, TextSize output) {
        super(type, id, output);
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
