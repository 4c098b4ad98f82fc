package app.core;

/**
 * How strong a species' affinity is, strongest first after NONE; it adds to a bonus.
 */
public enum Affinity {
    NONE, HIGH, MEDIUM, LOW;

    public final int index = ordinal();
}
