package app.core;

/**
 * The kinds of event the event editor records and keeps presets for. Only the phase event is
 * named by the code; its code byte is an ActivityState code.
 */
public enum EventType {
    EVENT_PHASE;

    public static final EventType[] VALUES = values();
    /** The key presets are filed under. */
    public final int key = ordinal();
}
