package app.core;

/**
 * The tests Mapper's kinds 15 to 21 make on a battle unit (one species, one main type), under one
 * shared instance.
 */
public final class UnitFilter {
    public static final UnitFilter INSTANCE = new UnitFilter();
}
