/*
 * A battle render node of kind 97. When its render state is applied, it queues a move of the unit
 * at itemSlot's (high, low) tile toward the tile at (high, tradeMode), and it can also show a
 * notice naming the units. itemSlot, tradeMode and showMessage are public and must be set before
 * use.
 */
package app.core;

public final class ItemTradeHandler extends FlaggedNode implements BatchDrawer
{
    public NibblePair itemSlot;
    public byte tradeMode;
    public boolean showMessage;

    public ItemTradeHandler()
    {
    }

    @Override
    public byte getKind()
    {
        return 97;
    }

    @Override
    public void applyRenderState(BattleUnit unit, BattleUnit actor, boolean mine, boolean yours, short action, boolean critical, BattleScreen2 bag, FlagSet flags)
    {
        TileGameState battle = bag.battle;
        BattleUnit src = battle.getTile(itemSlot.high, itemSlot.low);
        // Nothing happens when the source tile is empty or its unit has fainted. The target tile
        // may be empty, and the move is queued anyway.
        if (src != null && !src.unitState.isFainted())
        {
            BattleUnit data = battle.getTile(itemSlot.high, tradeMode);
            bag.enqueue(new TileMoveAction(this, bag, src, data, 0));
            if (showMessage)
            {
                String text = null;
                // The notice has three forms: single rules with tradeMode 1 also queues a sound
                // and names only the source; otherwise a present target names both units;
                // otherwise only the source is named.
                if (battle.rules == ElementType.SINGLE && tradeMode == 1)
                {
                    AppState.accountStore.queueVolume((byte)2, (short)1403, false);
                    text = Strings2.romText((byte)2, TextStyle2.PLAIN, 14, battle.adjustForTile(231, src), src.buildDisplayName(true));
                }
                else if (data != null)
                {
                    text = Strings2.romText((byte)2, TextStyle2.PLAIN, 14, battle.adjustForTile(1137, src), src.buildDisplayName(true), data.buildDisplayName(true));
                }
                else
                {
                    text = Strings2.format(200364, src.buildDisplayName(true));
                }
                bag.showNotice(text);
            }
        }
    }
}
