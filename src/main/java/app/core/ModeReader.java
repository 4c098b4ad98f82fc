/*
 * Reads one mode byte and stores it as the session's stage.
 */
package app.core;

public final class ModeReader extends Message2 {

    public byte mode;

    @Override
    public final void readFields() {
        this.mode = buffer.get();
    }

    @Override
    public final void apply() {
        getSession().stage = this.mode;
    }
}
