package app.core;

/**
 * One structure's header in a kind-2 map's structure table: its category, which a scene may set.
 */
public final class StructureMap {
    public int category;
}
