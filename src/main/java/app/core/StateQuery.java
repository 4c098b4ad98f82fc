package app.core;

/**
 * A request for access to a creature's record: the kind of access asked (a StateKind index),
 * which PetStats.allowsAccess weighs against the asker.
 */
public final class StateQuery {
    /** The plain query (kind 0), as the team clause checks ask it. */
    public static final StateQuery DEFAULT = new StateQuery();

    public int stateKind;
}
