package app.core;

/**
 * One-shot timer that applies a flag tag to a unit and refreshes its battle slot.
 */
public final class ApplyTask extends SessionTimer2 {
    public final BattleScreen2 context;
    public final BattleUnit target;
    public final byte tag;
    public boolean done = false;

    public ApplyTask(BattleScreen2 context, BattleUnit target, byte tag) {
        this.context = context;
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final boolean isActive() {
        return this.done;
    }

    @Override
    public final AppHelper getHandler() {
        return AppHelper.dispatcherDefault;
    }

    @Override
    public final void onTimeout() {
        // done ensures the body runs at most once.
        if (this.done) return;
        this.done = true;
        this.target.setUnitFlags(this.tag);
        // Roster data changes only for the active team. A battle with no player and a missing instance skip the
        // level copy, but the window still refreshes.
        if (this.context.battle.getPlayerIndex() == this.target.teamIndex) {
            PokemonInstance instance;
            if (!this.context.battle.isNoPlayer() && (instance = AppState.licenseState.primaryWindow.get(this.target.getUnitKind())) != null) {
                instance.stats.eggCycles = this.target.unitState.statusFlags();
            }
            AppState.licenseState.getWindow(Flags.ACTIVE).markDirty();
        }
        // Runs for units on either team.
        this.context.getSlotAt(this.target.teamIndex, this.target.positionIndex).apply(this.target);
    }
}
