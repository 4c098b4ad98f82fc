/*
 * A message that reads one int offset. When applied, it sets the session's expiry to the current
 * time in seconds plus that offset and refreshes the main HUD if one exists.
 */
package app.core;

public final class TimedEffect3 extends Message2 {
    public int expireOffset;

    @Override
    public final void readFields() {
        this.expireOffset = buffer.getInt();
    }

    @Override
    public final void apply() {
        GameSession state = this.getSession();
        // The current seconds are cast to int before the offset is added: with 1000 seconds and an
        // offset of 60, until becomes 1060.
        long nowSeconds = System.currentTimeMillis() / 1000;

        // absolute expiry time in seconds
        state.expiry.until = (int)nowSeconds + this.expireOffset;

        MainHud hud = MainHud.instance;
        if (hud != null) {
            hud.refreshHud();
        }

    }
}
