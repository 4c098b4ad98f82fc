/*
 * A Runnable that has the owner panel's battle use the stored item entry with its time span and
 * flag. All inputs are fixed when it is built, so it can be posted and run later.
 */
package app.core;

public final class BattleItemUseTask implements Runnable {
    public final ItemEntry event;
    public final TimeSpan context;
    public final byte flag;
    public final BattlePanel owner;
    public final int mode;

    /**
     * Only stores the arguments; a null owner shows up as a NullPointerException when run is
     * called.
     */
    public BattleItemUseTask(BattlePanel owner, ItemEntry event, TimeSpan context, byte flag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.event = event;
        this.context = context;
        this.flag = flag;
    }

    /**
     * Every mode value leads to the same dispatch call with the same arguments.
     */
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.battle.useItem(event, context, flag);
                break;
            default:
                this.owner.battle.useItem(event, context, flag);
                break;
        }
    }
}
