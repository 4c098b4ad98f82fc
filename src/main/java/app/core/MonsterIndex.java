package app.core;

/**
 * Finds one of the player's creatures by its key in whichever of the session's open windows
 * (party, boxes, ...) holds it.
 */
public final class MonsterIndex {
    public final GameSession session;

    public MonsterIndex(GameSession session) {
        this.session = session;
    }

    /** The creature with the key given, or null when no open window holds it. */
    public PokemonInstance lookup(TimeSpan key) {
        SlotRegistry window = this.session.lookup(key);
        return window == null ? null : window.get(key);
    }
}
