/*
 * Runnable that holds a party frame, an action code, a force flag, a PokemonInstance and a
 * GameSession, and on run either hands the action to App.useOn or reports it through the session
 * and then refreshes the frame. Only the action code and the force flag decide which branch runs.
 */
package app.core;

public final class ActionDispatchTask implements Runnable {
    public final MonsterPartyFrame entity;
    public final short action;
    public final boolean force;
    public final PokemonInstance request;
    public final GameSession listener;

    public ActionDispatchTask(MonsterPartyFrame entity, short action, boolean force, PokemonInstance request, GameSession listener) {
        this.entity = entity;
        this.action = action;
        this.force = force;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        short action = this.action;
        PokemonInstance request = this.request;
        MonsterPartyFrame entity = this.entity;

        // entity.getClass() throws NullPointerException for a null entity before either branch
        // runs.
        entity.getClass();

        Logger2 logger = AddressUtil.packageSignature;

        // Example: action 505 with force true goes to App.useOn; action 505 with force false, or
        // any code other than 505 and 1030, takes the alert branch.
        if ((action == 505 || action == 1030) && force) {
            App.useOn(entity, request, action, entity.index, entity.count, new ActionTask5(entity, 1));
        } else {
            // request.cache is cast to TimeSpan here, so a value of another type fails with
            // ClassCastException before the frame is refreshed.
            listener.sendAlert((TimeSpan) request.cache, action, TimeSpan.ZERO, TimeSpan.ZERO);
            entity.refreshAllSlots();
            entity.reset();
        }
    }
}
