/*
 * Decodes a packet of two ints and applies them to the session. It stores the first in the
 * renderer's tick and the second in its refCount. If tick changed, it posts a game notice carrying
 * the size of the change, then calls onLoggedIn and refreshes the open shop's points label.
 */
package app.core;

import java.text.NumberFormat;

public final class HealthUpdatePacket extends Message2 {
    public int newHealth;
    public int newShield;

    @Override
    public final void readFields() {
        // Both values are read in wire order, first one then the other, four bytes each.
        this.newHealth = buffer.getInt();
        this.newShield = buffer.getInt();
    }

    @Override
    public final void apply() {
        final GameSession session = this.getSession();
        final int newHealth = this.newHealth;
        final int newShield = this.newShield;
        final GameSession handler = (GameSession)session;
        final KeyedCollection counter = handler.renderer;
        // The old tick is kept before it is overwritten so the change can be computed. For
        // example, 1500 to 1200 sends message 3008 with "300". Equal values send no message.
        final int tick = counter.tick;
        counter.tick = newHealth;
        counter.refCount = newShield;
        if (tick > newHealth) {
            // NumberFormat.getInstance formats the change for the default locale, which may add
            // grouping separators.
            final NumberFormat instance = NumberFormat.getInstance();
            final int value = tick - newHealth;
            handler.notifyGame(Strings2.format(3008, "" + instance.format(value)));
        }
        else if (newHealth > tick) {
            final NumberFormat instance2 = NumberFormat.getInstance();
            final int value2 = newHealth - tick;
            handler.notifyGame(Strings2.format(3018, "" + instance2.format(value2)));
        }
        handler.onLoggedIn();
        final MainHud hud = handler.session.hud;
        // Each step of the HUD chain can be null, for example when no shop window is open.
        if (hud != null) {
            final ShopScreen menuWindow = hud.menuWindow;
            if (menuWindow != null) {
                menuWindow.updatePointsLabel();
            }
        }
    }

}
