package app.core;

/**
 * The door effect of a block: made when a door block is entered (RuleFilter) or when the server
 * sets a door's state (SetStatePacket), with whether it closes, whether it opens and stays open,
 * and a third flag the callers always pass false. The door frames (BlockType.doors) are not read
 * yet, so it draws nothing and ends at once (a plain placeholder).
 */
public final class CellAction extends SelectionRule {
    public final BaseAnimationFrames map;
    public final MapEntity tile;
    public final BlockType block;
    public final boolean closing;
    public final boolean opening;
    public final boolean extra;

    public CellAction(BaseAnimationFrames map, MapEntity tile, BlockType block, boolean closing, boolean opening, boolean extra) {
        this.map = map;
        this.tile = tile;
        this.block = block;
        this.closing = closing;
        this.opening = opening;
        this.extra = extra;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void applyTo(FlippedSpriteBatch batch, int pass, int x, int y) {
    }
}
