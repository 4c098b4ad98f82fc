package app.core;

/**
 * Where the current swarm is, per map type (CommandBus.entries): its species and form, and its
 * place on that type's town map (name index, location, map and pixel position).
 */
public class SwarmInfo {
    public boolean special;

    public short speciesId;

    public byte formId;

    public Location location;

    public byte mapType;

    public int mapGroup;

    public int mapIndex;

    public int pixelX;

    public int pixelY;

    /** The map section the swarm is in; its low byte picks the place name. */
    public int nameIndex;
}
