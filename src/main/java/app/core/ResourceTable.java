package app.core;

/**
 * A tile map's own named values (border size and border tiles among them), read by the map renderer.
 */
public final class ResourceTable {
    public final AttributeMap properties = new AttributeMap();
}
