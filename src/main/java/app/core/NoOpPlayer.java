/*
 * An AudioPlayer that never makes sound. Its control methods do nothing, and it always reports not
 * playing and paused. The kind and flags passed to the constructor come back as the priority and
 * the duration. Starting playback is refused.
 */
package app.core;

public final class NoOpPlayer
        implements AudioPlayer {
    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void setVolume(float value) {
    }

    @Override
    public final short getDuration() {
        return this.flags;
    }

    @Override
    public final void setPitch(float value) {
    }

    @Override
    public final void setRate(float value) {
    }

    @Override
    public final byte getPriority() {
        return this.kind;
    }

    public final byte kind;
    public final short flags;

    public NoOpPlayer(byte kind, short flags) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final boolean isPaused() {
        return true;
    }

    @Override
    public final void setMuted(boolean muted) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void play(AudioPlayerTask task) {
        // Any task is rejected with an exception rather than silently ignored, so callers cannot
        // believe it started.
        throw new UnsupportedOperationException();
    }
}
