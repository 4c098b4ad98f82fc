package app.core;

/**
 * Creates a state holder on init and files it into the open trade's own pool (the session's
 * dungeonInstance, its side's pool) on release.
 */
public final class StatefulHandler extends AbstractPanel2 {
    public PokemonInstance stateHolder;

    @Override
    public final void readFields() {
        this.stateHolder = new PokemonInstance(this.readCreature(true));
    }

    @Override
    public final void apply() {
        // Without an open trade, release does nothing and the holder is not stored.
        if (this.getSession().dungeonInstance != null) {
            final PokemonInstance holder = this.stateHolder;
            final ActionType state = holder.stats.state;
            // An ACTIVE state is recorded in the open trade screen, if any, then replaced by WILD
            // before storing.
            if (state.category == ColorMode.ACTIVE) {
                final MultiSelection tradeScreen = MainHud.instance.tradeScreen;
                if (tradeScreen != null) {
                    tradeScreen.messages.put(holder, state);
                }
                final PetStats base = this.stateHolder.stats;
                if (base.state != ActionType.WILD) {
                    base.state = ActionType.WILD;
                }
            }
            final SlotPair3 storage = this.getSession().dungeonInstance;
            // The holder is put into the side's pool. The pool is marked dirty afterwards
            // so the change shows.
            storage.pools[storage.side].put(this.stateHolder);
            this.getSession().dungeonInstance.getCurrentPool().markDirty();
        }
    }
}
