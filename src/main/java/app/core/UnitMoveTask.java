/*
 * A scheduled task that queues a copy of a glyph state on an entity's listener set, facing the
 * given direction. In any mode other than 0, the copy is also shifted one tile in that direction.
 */
package app.core;

public final class UnitMoveTask extends ScheduledTask2 {
    public final BaseEntity2 entity;
    public final byte direction;
    public final GlyphAttributes template;
    public final int mode;

    @Override
    public void run() {
        EntityTask emitter;
        GlyphAttributes moved;
        switch (this.mode) {
            default: {
                moved = this.template.clone();
                moved.setPosition(false, (short)(this.template.tileX + this.deltaX(this.direction)), (short)(this.template.tileY + this.deltaY(this.direction)), this.template.layer, (byte)0);
                break;
            }
            // Mode 0 only turns the copy to face the new direction, keeping its tile position.
            case 0: {
                moved = this.template.clone();
            }
        }
        moved.facing = this.direction;
        emitter = this.entity.listenerSet;
        emitter.queueState(moved, (byte)0);
    }

    /**
     * Direction codes map as follows: 0 moves tileY by +1, 1 by -1, 2 moves tileX by -1, 3 by +1.
     * Any other code leaves both coordinates unchanged.
     */
    private int deltaX(byte by) {
        if (by != 2) {
            if (by != 3) {
                return 0;
            }
            return 1;
        }
        return -1;
    }

    private int deltaY(byte by) {
        if (by != 0) {
            if (by != 1) {
                return 0;
            }
            return -1;
        }
        return 1;
    }

    public UnitMoveTask(GlyphAttributes template, byte direction, BaseEntity2 entity, int mode) {
        super();
        this.mode = mode;
        this.template = template;
        this.direction = direction;
        this.entity = entity;
    }
}
