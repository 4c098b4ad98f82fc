package app.core;

// Hands the stored state to the slot registry of its source.
// In readFields(): creates the state from getPayload(true).
// In apply(): for the first source kind the update is queued on the active
//   controller when there is one; otherwise the state goes to the registry.
public final class SessionUpdater extends AbstractPanel2 {
    public PokemonInstance state;

    @Override
    public final void readFields() {
        this.state = new PokemonInstance(readCreature(true));
    }

    @Override
    public final void apply() {
        // With no registry for the state's source there is nothing to hand over, and apply() does
        // nothing.
        SlotRegistry slotRegistry = getSession().getWindow(state.stats.ability);
        if (slotRegistry == null) {
            return;
        }
        PokemonInstance sessionConfig = state;
        // The source index is mapped to a kind; any kind outside 1 to 9 throws
        // IllegalArgumentException.
        int vgType = VgOrdinalMap.vgOrdinals[sessionConfig.stats.ability.ordinal];
        switch (vgType) {
            case 1:
                // queue on the active controller unless it is in the INACTIVE state
                TileGameState gameController = AppState.activeController;
                if (gameController != null && gameController.rules != ElementType.INACTIVE) {
                    // Returning here skips the direct put, so the registry gets nothing on this
                    // call.
                    gameController.queuedActions.add(new ActionTask21(this, 3, slotRegistry));
                    return;
                }
                // otherwise falls through
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Kinds 2 to 8 put the state without telling the host's listener.
                slotRegistry.put(sessionConfig);
                return;
            case 9:
                slotRegistry.put(sessionConfig);
                if (slotRegistry.itemMap.size() == 1) {
                    // the registry just got its first entry
                    getSession().listener.invoke();
                }
                return;
            default:
                throw new IllegalArgumentException();
        }
    }
}
