/*
 * Reads two tile coordinates and an enabled flag. apply then creates the tile at that position on
 * the primary resource layer and attaches a CellAction to it. Nothing happens when there is no
 * layer or no tile.
 */
package app.core;

public final class SetStatePacket
extends Message2 {
    public short tileX;
    public short tileY;
    public boolean enabled;

    @Override
    public final void readFields() {
        this.tileX = buffer.getShort();
        this.tileY = buffer.getShort();
        // Only a byte of exactly 1 means enabled, and 0, 2 or any other value means disabled.
        this.enabled = this.readByte() == 1;
    }

    @Override
    public final void apply() {
        GameSession handler = this.getSession();
        BaseAnimationFrames layer = handler.entityManager.findPrimaryResource();
        if (layer != null) {
            MapEntity renderable = layer.createTile(this.tileX, this.tileY, 0);
            if (renderable != null) {
                CellAction cellAction;
                if (this.enabled) {
                    // Enabled uses the flag pattern false, true, false, and disabled uses true,
                    // false, false.
                    cellAction = new CellAction(layer, renderable, renderable.getTooltip(), false, true, false);
                } else {
                    // When disabling, existing status effects are cleared before the new action is
                    // added.
                    ArrayBase arrayBase = renderable.statusEffects;
                    if (arrayBase != null) {
                        arrayBase.clear();
                    }
                    cellAction = new CellAction(layer, renderable, renderable.getTooltip(), true, false, false);
                }
                renderable.addStatusEffect(cellAction);
            }
        }
    }
}
