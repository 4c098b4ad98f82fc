/*
 * A timer callback whose behaviour depends on mode. Mode 0 swaps two units in one team's row of
 * the board, updates the player state to match and refreshes the slot widgets of both units. Any
 * other mode shows a matchup banner for the two units. getHandler and isTimeoutAware also branch
 * on mode.
 */
package app.core;

public final class TileMoveAction extends SessionTimer2 {
    public final BattleUnit from;
    public final int mode;
    public final FlaggedNode source;
    public final BattleScreen2 board;
    public final BattleUnit to;

    public TileMoveAction(FlaggedNode flaggedNode, BattleScreen2 battleScreen2, BattleUnit battleUnit, BattleUnit battleUnit2, int i) {
        this.mode = i;
        this.source = flaggedNode;
        this.board = battleScreen2;
        this.from = battleUnit;
        this.to = battleUnit2;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isTimeoutAware() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return (Object) this instanceof OffsetArgs;
        }
    }

    @Override
    public final void onTimeout() {
        switch (this.mode) {
            case 0:
                TileGameState battleState = this.board.battle;
                // Mode 0 requires source to be an ItemTradeHandler. itemSlot's high byte is the
                // team row, its low byte is the moving unit's slot, and tradeMode is the
                // destination slot.
                ItemTradeHandler tradeAction = (ItemTradeHandler) this.source;
                byte teamSlot = tradeAction.itemSlot.high;
                byte targetSlot = tradeAction.tradeMode;
                BattleUnit[][] tiles = battleState.tiles;
                byte sourceSlot = tradeAction.itemSlot.low;
                BattleUnit actor1 = tiles[teamSlot][sourceSlot];
                // An empty or fainted source leaves the board unchanged, but the slot refresh below
                // still runs.
                if (actor1 != null && !actor1.unitState.isFainted()) {
                    // swap the two units on the board
                    BattleUnit actor2 = tiles[teamSlot][targetSlot];
                    // Example: row 0, with unit A at slot 1 and unit B at destination slot 2, ends
                    // with A at 2 and B at 1, and each unit's positionIndex and models are
                    // updated. If the destination is empty, the source slot becomes null.
                    if (actor2 != null) {
                        actor2.positionIndex = sourceSlot;
                        actor2.renderModels();
                    }
                    actor1.positionIndex = targetSlot;
                    actor1.renderModels();
                    tiles[teamSlot][targetSlot] = actor1;
                    tiles[teamSlot][sourceSlot] = actor2;
                    // Receives the same source and destination slots as the board swap.
                    battleState.getPlayerState(teamSlot).setRange(sourceSlot, targetSlot);
                }
                BattleScreen2 battleScreen = this.board;
                // Slots are refreshed first. The from unit's slot is then found by its position,
                // which after a swap is the new one.
                battleScreen.updateSlots(false);
                Widget targetSlotWidget = this.board.getSlot(this.from);
                if (targetSlotWidget != null) {
                    targetSlotWidget.setActive(true);
                }
                BattleScreen2 battleScreen2 = this.board;
                BattleUnit battleActor2 = this.from;
                byte itemIndex = battleActor2.positionIndex;
                byte teamIndex = battleActor2.teamIndex;
                battleScreen2.getSlotAt(teamIndex, itemIndex).setItem(this.from, false, this.from.getMaxHealth());
                BattleUnit battleActor3 = this.to;
                // to may be null, in which case only the from slot is refreshed.
                if (battleActor3 != null) {
                    byte destSlot = battleActor3.positionIndex;
                    byte teamIndex2 = battleActor3.teamIndex;
                    Widget slotWidget2 = this.board.getSlotAt(teamIndex2, destSlot);
                    if (slotWidget2 != null) {
                        slotWidget2.setActive(true);
                    }
                    BattleScreen2 battleScreen3 = this.board;
                    BattleUnit battleActor4 = this.to;
                    battleScreen3.getSlotAt(teamIndex2, battleActor4.positionIndex).setItem(this.to, false, this.to.getMaxHealth());
                    return;
                }
                return;
            default:
                // The banner's first argument is always false here.
                this.board.setMatchupBanner(false, this.from, this.to);
                return;
        }
    }

    @Override
    public final AppHelper getHandler() {
        switch (this.mode) {
            case 0:
                return AppHelper.timerDefault;
            default:
                return AppHelper.encoderDefault;
        }
    }
}
