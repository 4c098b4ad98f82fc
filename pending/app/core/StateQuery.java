package app.core;

/**
 * A request for access to a creature's record: the kind of access asked (a StateKind index),
 * which PetStats.allowsAccess weighs against the asker.
 */
public final class StateQuery {
    public int stateKind;
}
