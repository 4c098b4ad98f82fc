package app.core;

/**
 * An event the session holds pending until it is handled; its kind says what it is (the seasonal
 * events test for kind 3). Nothing posts one yet.
 */
public final class PendingEvent {
    public final int kind;

    public PendingEvent(int kind) {
        this.kind = kind;
    }
}
