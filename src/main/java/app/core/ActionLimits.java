package app.core;

/**
 * How often the player's requests may reach the server (GameSession.itemStore): throttle paces
 * the interact key to one try per INTERACT_MS, the time an NPC stays held by an interaction;
 * timer is restarted by the breeding request.
 */
public final class ActionLimits {
    /** The pause between two interact tries, in milliseconds. */
    public static final long INTERACT_MS = 500L;

    public final Cooldown throttle = new Cooldown(INTERACT_MS);

    public final RestartTimer timer = new RestartTimer();
}
