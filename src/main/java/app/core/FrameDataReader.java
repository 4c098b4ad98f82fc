/*
 * Decodes a layer byte and a counted list of frame descriptors from the message buffer, then on
 * apply swaps the HUD's settings panel for one built from them and centres it.
 */
package app.core;

public final class FrameDataReader extends Message2 {
    public byte layer;
    public FrameDescriptor[] cells;

    public FrameDataReader() {
    }

    @Override
    public final void readFields() {
        layer = this.buffer.get();
        // The array gets one slot per readCount result; a count of zero leaves it empty and the
        // loop reads nothing.
        cells = new FrameDescriptor[readCount()];
        int i = 0;
        while (i < cells.length) {
            // Each record spans 14 bytes: this leading byte is skipped, then three bytes and five
            // shorts follow.
            buffer.get();
            byte b1 = buffer.get();
            byte b2 = buffer.get();
            byte b3 = buffer.get();
            short s1 = buffer.getShort();
            short s2 = buffer.getShort();
            short s3 = buffer.getShort();
            short s4 = buffer.getShort();
            short s5 = buffer.getShort();
            cells[i] = new FrameDescriptor(b1, b2, b3, s1, s2, s3, s4, s5);
            i++;
        }
    }

    @Override
    public final void apply() {
        App gs = ((GameSession) getSession()).session;
        byte id = layer;
        FrameDescriptor[] frames = cells;
        MainHud hud = gs.hud;
        // With no HUD, apply does nothing with the decoded data.
        if (hud != null) {
            Widget w = hud.hudSettings;
            if (w != null) {
                // The old panel is detached first, so only one settings panel stays attached.
                w.detach();
                hud.hudSettings = null;
            }
            hud.addChild(hud.hudSettings = new HudSettingsPanel(hud, id, frames));
            hud.hudSettings.init();
            Widget ui = hud.hudSettings;
            // For an 800-wide viewport and a 200-wide panel, x = 400 - 100 = 300.
            Viewport vp = AppState.gameLoop.viewport;
            // Center the overlay in the viewport
            ui.setPosition((((int) vp.viewWidth) / 2) - ui.width / 2,
                    (((int) vp.viewHeight) / 2) - ui.height / 2);
        }
    }
}
