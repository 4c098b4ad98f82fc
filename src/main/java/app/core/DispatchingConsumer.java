/*
 * Event callback that casts the incoming object to PokemonInstance and passes it to Clock2.update
 * for the stored widget. For a non-null item it also passes the registry that the session in
 * AppState.licenseState returns for the item's cache, cast to TimeSpan.
 */
package app.core;

public final class DispatchingConsumer implements Callback9 {
    public final int kind;
    public final Widget target;

    public DispatchingConsumer(Widget monsterSlot, int i) {
        this.kind = i;
        this.target = monsterSlot;
    }

    @Override
    public final void onEvent(Object obj) {
        int i = this.kind;
        Widget target = this.target;
        // Stays null for a null item, so Clock2.update then receives both a null item and a null
        // registry.
        SlotRegistry slotRegistry = null;
        switch (i) {
            case 0:
                // A non-null object of any other type throws ClassCastException here.
                PokemonInstance item = (PokemonInstance) obj;
                if (item != null) {
                    GameSession licenseEntry = AppState.licenseState;
                    slotRegistry = licenseEntry.lookup((TimeSpan) item.cache);
                }
                Clock2.update(target, item, slotRegistry);
                return;
            default:
                PokemonInstance item2 = (PokemonInstance) obj;
                if (item2 != null) {
                    GameSession licenseEntry2 = AppState.licenseState;
                    slotRegistry = licenseEntry2.lookup((TimeSpan) item2.cache);
                }
                Clock2.update(target, item2, slotRegistry);
                return;
        }
    }
}
