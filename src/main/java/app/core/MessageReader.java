package app.core;

public final class MessageReader extends Message2 {
    public short count;
    public boolean enabled;
    public byte mode;

    @Override
    public final void apply() {
        MessageDispatcher registry = AppState.renderer;
        // The work is posted to the game thread, not run on the reading thread.
        ServiceRegistry2.soundPool.post(new DeferredAction5(registry, count, mode, enabled));
    }

    @Override
    public final void readFields() {
        this.count = buffer.getShort();
        // Mode and enabled are read only when count > 0; otherwise they keep their previous
        // values.
        if (this.count > 0) {
            this.mode = buffer.get();
            this.enabled = buffer.get() == 1;
        }
    }
}
