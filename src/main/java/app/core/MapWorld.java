package app.core;

/**
 * A kind-2 map's structure table: one header per structure, by index. Empty until a reader fills it.
 */
public final class MapWorld {
    public StructureMap[] headers = new StructureMap[0];
}
