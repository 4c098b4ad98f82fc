package app.core;

/**
 * Creates a state holder on init and files it into the host's current box on release.
 */
public final class StatefulHandler extends AbstractPanel2 {
    public PokemonInstance stateHolder;

    @Override
    public final void readFields() {
        this.stateHolder = new PokemonInstance(this.readCreature(true));
    }

    @Override
    public final void apply() {
        // Without host storage, release does nothing and the holder is not stored.
        if (this.getSession().storage != null) {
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
            final BoxStorage storage = this.getSession().storage;
            // The holder is appended to the current box. The current pool is refreshed afterwards
            // so the change shows.
            storage.boxes[storage.getCurrentIndex()].add(this.stateHolder);
            this.getSession().storage.getCurrentPool().refresh();
        }
    }
}
