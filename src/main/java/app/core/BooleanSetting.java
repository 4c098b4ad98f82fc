/*
 * Decodes a one-byte flag, true only when the byte equals 1, and hands it to the game loop's
 * controller.
 */
package app.core;

public final class BooleanSetting extends Message2 {
    public boolean enabled;

    @Override
    public final void readFields() {
        this.enabled = buffer.get() == 1;
    }

    @Override
    public final void apply() {
        AppState.gameLoop.controller.setEnabled(this.enabled);
    }
}
