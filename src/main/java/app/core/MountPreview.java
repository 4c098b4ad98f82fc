package app.core;

/**
 * The mount offset editor: for each of the four directions (TileDirection.ROTATIONS) an x and a
 * y field with the rider's offset on the mount (MountSpriteCache.getMountOffsets) of the player
 * it shows; updating is set while SpriteLoadTask fills the fields. Nothing opens it yet.
 */
public final class MountPreview extends Widget {
    /** The player whose mount (the bike part of the outfit) the editor shows. */
    public final Job2 owner;
    /** By direction, the x and the y offset field. */
    public final NumericValueField[][] offsetFields = new NumericValueField[4][2];
    /** Set while the fields are filled from the mount's offsets rather than edited. */
    public boolean updating;

    public MountPreview(Job2 owner) {
        this.owner = owner;
        for (NumericValueField[] pair : this.offsetFields) {
            pair[0] = new NumericValueField();
            pair[1] = new NumericValueField();
        }
    }

    /** Shows the player again with its mount (force as Job2.refresh takes it). */
    public void refresh(boolean force) {
        this.owner.refresh(force);
    }
}
