package app.core;

/**
 * What an entity is doing as the client marks it (BaseEntity2.state): INTERACTING while the
 * player's interact key holds it.
 */
public enum EntityStates {
    INTERACTING
}
