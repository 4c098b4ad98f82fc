package app.core;

/**
 * What a battle unit is about to do, as its attack steps announce it (StartupTimer): the events
 * it has triggered.
 */
public final class UnitIntent {
    public final UnitEvents events = new UnitEvents();
}
