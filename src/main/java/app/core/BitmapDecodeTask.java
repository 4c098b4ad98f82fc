/*
 * Runnable that applies the tile visibilities carried by a DispatchRule to a BattleUnit and then
 * executes the battle screen slot at that unit's team and position. Mode 0 and every other mode
 * run the same steps, so the mode value does not change the outcome.
 */
package app.core;

public final class BitmapDecodeTask implements Runnable
{
    public final int mode;
    public final DispatchRule payload;
    public final BattleUnit source;
    public final BattleScreen2 target;

    public BitmapDecodeTask(final DispatchRule payload, final BattleUnit source, final BattleScreen2 battlescreen2, final int variable)
    {
        this.mode = variable;
        this.payload = payload;
        this.source = source;
        this.target = battlescreen2;
    }

    @Override
    public final void run()
    {
        final int mode = this.mode;
        final BattleScreen2 battlescreen2 = this.target;
        final BattleUnit battleunit = this.source;
        final DispatchRule dispatchrule = this.payload;
        switch (mode)
        {
            default:
                // data must hold a Callback5[] and handler a byte[]; any other runtime type throws
                // ClassCastException before the slot is touched.
                battleunit.addTileVisibilities((Callback5[])dispatchrule.data, (byte[])dispatchrule.handler);
                battlescreen2.getClass();
                final byte positionIndex = battleunit.positionIndex;
                // The slot is looked up by teamIndex and positionIndex only after the visibilities
                // are added.
                battlescreen2.getSlotAt(battleunit.teamIndex, positionIndex).execute();
                return;
            case 0:
                battleunit.addTileVisibilities((Callback5[])dispatchrule.data, (byte[])dispatchrule.handler);
                battlescreen2.getClass();
                final byte positionIndex2 = battleunit.positionIndex;
                battlescreen2.getSlotAt(battleunit.teamIndex, positionIndex2).execute();
        }

    }
}
