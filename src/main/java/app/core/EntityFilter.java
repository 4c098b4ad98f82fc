package app.core;

/**
 * Test on an entity; inverted turns the result round.
 */
public abstract class EntityFilter {
    public boolean inverted;

    public abstract boolean matches(Entity entity);
}
