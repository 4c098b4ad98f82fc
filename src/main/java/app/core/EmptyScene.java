package app.core;

/**
 * Adds nothing to ActorEvent; it is only a distinct final subtype.
 */
public final class EmptyScene extends ActorEvent {
}
