package app.core;

/**
 * One cell of a track layout: its slot index, its position on the map (x and y across, z the
 * height, in the units World.applyPoseOffset takes), its kind and the model it shows.
 */
public final class CellData {
    public short index;
    public short x;
    public short y;
    public short z;
    public short kind;
    public int tileId;
}
