package app.core;

/** The kinds of player group the session keeps (GameSession.getGroup): the primary one is the group the player plays with. */
public enum GroupKind {
    PRIMARY
}
