package app.core;

public final class SettingsPacket extends Message2 {
    @Override
    public void readFields() {
        // The time span is read before the flag byte, and this must match the sender's order.
        this.payload = (readTimeSpan());
        this.flags = buffer.get();
    }

    @Override
    public void apply() {
        CommandBase handler = AppState.gameLoop.backButton;
        // Without an encounter waiting on the server's answer, the answer is dropped.
        if (handler != null) {
            handler.applyTo(this.flags, this.payload);
        }

    }


    public TimeSpan payload;
    public byte flags;
}
