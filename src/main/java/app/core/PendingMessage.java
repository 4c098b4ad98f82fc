package app.core;

/**
 * A message a game controller keeps in its messageQueue until the server's go code (-28672)
 * comes, then hands to MessageDispatcher.dispatch. Nothing queues one yet.
 */
public final class PendingMessage {
    /** The side that sent the message, with the settings its mode is read from. */
    public static final class Owner {
        public GameSettings config;
    }

    public Owner owner;
    public BaseEntity2 source;
    public BaseEntity2 target;
    public int value;
    public Object extra;
}
