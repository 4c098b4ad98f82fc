/*
 * Queues one of two battle effects, chosen by which constructor built it. Kind 0 holds a Terrain
 * and a text offset: for a terrain mapped to case 1 it shows notice 5042 with the defender's name
 * and the string at that offset plus 210000. Kind 1 holds a TimeSpan and a value: it finds the
 * matching participant and sets its HP and egg cycles. getKind and isBlocked also branch on the
 * kind.
 */
package app.core;

public final class TriggerAction extends FlaggedNode implements BatchDrawer
{
    public final int kind;
    public final short value;
    public final Object target;

    @Override
    public final void applyRenderState(BattleUnit attacker,
            BattleUnit defender, boolean flag, boolean flag1, short priority,
            boolean flag2, BattleScreen2 screen, FlagSet flags)
    {
        switch (this.kind)
        {
            case 0:
                // Only terrains that map to case 1 show a notice; every other terrain does
                // nothing.
                switch (TerrainSwitchMap.ordinals[((Terrain) this.target).index])
                {
                    case 1:
                        screen.showNotice(Strings2.format(
                                5042, new String[]{defender.getName(),
                                Strings2.get(this.value + 210000)}));
                        break;
                }
                break;
            default:
                // A null result from findTileInPlayers means no participant matches, and the
                // change is skipped.
                Session3 site = screen.battle.findTileInPlayers((TimeSpan) this.target);
                if (site != null)
                {
                    PetStats c = site.current.info;
                    c.eggCycles = 0;
                    c.setHpLeft(this.value);
                    // The change is reported only after eggCycles is cleared and the HP is set, so
                    // listeners see both updates together.
                    site.notifyChanged();
                }
        }
    }

    @Override
    public final byte getKind()
    {
        switch (this.kind)
        {
            case 0:
                // Kind 0 reports -6 and every other kind reports 84.
                return -6;
        }
        return 84;
    }

    @Override
    public final boolean isBlocked()
    {
        switch (this.kind)
        {
            // Kind 1 is never blocked; kind 0 follows the superclass rule.
            case 1:
                return false;
        }
        return super.isBlocked();
    }

    public TriggerAction(Terrain owner, short script)
    {
        super();
        this.kind = 0;
        this.target = owner;
        this.value = script;
    }

    public TriggerAction(TimeSpan path, short pos)
    {
        super();
        this.kind = 1;
        this.value = pos;
        this.target = path;
    }
}
