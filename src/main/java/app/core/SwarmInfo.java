package app.core;

public class SwarmInfo {
    public boolean special;

    public int speciesId;

    public byte formId;

    public Location location;

    public byte mapType;

    public int mapGroup;

    public int mapIndex;

    public int pixelX;

    public int pixelY;

    public Object nameIndex;
}
