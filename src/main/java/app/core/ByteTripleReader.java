package app.core;

public final class ByteTripleReader extends Message2 {
    public byte[] triple;

    public ByteTripleReader() {
    }

    @Override
    public final void readFields() {
        // A record is exactly three bytes.
        this.triple = new byte[3];

        for (int i = 0; i < 3; ++i) {
            this.triple[i] = buffer.get();
        }
    }

    @Override
    public final void apply() {
        GameSession controller = getSession();
        final byte[] data = this.triple;
        // The session is the game session. The bytes are stored only when both the HUD and
        // its eventWindow exist; otherwise they are dropped.
        MainHud screen = controller.session.hud;

        if (screen != null) {
            BoardFrame panel = screen.eventWindow;

            if (panel != null) {
                panel.lockedRow = data;
            }
        }
    }
}
