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
        SettingsHandler handler = AppState.gameLoop.settingsHandler;
        // Without a handler the settings are dropped.
        if (handler != null) {
            handler.applySettings(this.flags, this.payload);
        }

    }


    public TimeSpan payload;
    public byte flags;
}
