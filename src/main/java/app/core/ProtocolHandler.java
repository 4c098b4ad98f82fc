/*
 * Handles an action by showing a dialog on the battle screen. The dialog text is a format string,
 * chosen according to the unit's owning team, filled with the name of the item whose id is
 * sessionId. A DispatchTask25 is passed along with it.
 */
package app.core;

public final class ProtocolHandler
        extends FlaggedNode
        implements BatchDrawer {
    public final short sessionId;
    public final TimeSpan[] handlers;

    public ProtocolHandler(short sessionId, TimeSpan[] handlers) {
        this.sessionId = sessionId;
        this.handlers = handlers;
    }

    @Override
    public final void applyRenderState(BattleUnit unit, BattleUnit target, boolean isCritical, boolean isMiss, short damage, boolean isOverkill, BattleScreen2 screen, FlagSet flagSet) {
        screen.showDialog(
                Strings2.format(
                        screen.battle.adjustForOwner(TileGameState.invertByte(unit.teamIndex), 200591),
                        ItemRegistry.getInstance().getById(sessionId).getName()),
                new DispatchTask25(this, target, screen, unit, 17));
    }

    @Override
    public final byte getKind() {
        return -36;
    }

}
