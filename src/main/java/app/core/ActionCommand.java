/*
 * Decodes a command holding an action type and an int value and applies it to the session's HUD.
 * LEVEL_1 opens an event. LEVEL_2 opens a board screen when the ROM has the needed entry, and
 * otherwise shows an alert and sends a move. Any other type closes the event.
 */
package app.core;

public final class ActionCommand extends Message2 {
    public int value;
    public Tier5 actionType;

    @Override
    public final void readFields() {
        // The type byte is read before the int, so the wire order is byte then int.
        byte b = buffer.get();
        Tier5[] vals = Tier5.VALUES;
        // A negative byte, or one at or past VALUES.length, falls back to LEVEL_0, which apply
        // handles as closing the event.
        actionType = b >= 0 && b < vals.length ? vals[b] : Tier5.LEVEL_0;
        value = buffer.getInt();
    }

    @Override
    public final void apply() {
        GameSession session = getSession();
        Tier5 typ = actionType;
        int val = value;
        GameSession ds = (GameSession) session;
        MainHud menu = ds.session.hud;
        if (menu == null) {
            return;
        }
        if (typ == Tier5.LEVEL_1) {
            menu.toggleEvent(true);
            return;
        }
        if (typ == Tier5.LEVEL_2) {
            NdsRom rom = AppState.prefs.archive;
            if (rom != null && rom.fileSystem.findEntry("/a/2/6/4") != null) {
                ds.session.hud.addChild(new BoardScreen(val));
                return;
            }
            ds.session.showAlert(Strings2.format(MessageKeys.titleKey, Strings2.get((byte) 4)), null);
            GameSession session2 = AppState.licenseState;
            short port = (short) 0;
            session2.sendMove(Tier5.LEVEL_2, (byte) -1, port);
            return;
        }
        menu.toggleEvent(false);
    }
}
