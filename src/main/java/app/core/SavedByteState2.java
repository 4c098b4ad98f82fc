/*
 * Message carrying one byte; readFields must run first, and apply then stores that byte as
 * AppState.levelInfo.flags.
 */
package app.core;

public final class SavedByteState2 extends Message2 {
    public byte savedByte;

    @Override
    public final void readFields() {
        this.savedByte = buffer.get();
    }

    @Override
    public final void apply() {
        AppState.levelInfo.flags = this.savedByte;
    }
}
