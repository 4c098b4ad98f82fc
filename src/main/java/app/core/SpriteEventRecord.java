/*
 * Message that decodes a sprite placement from its buffer and applies it to the current level. It
 * looks up a resource, creates a tile entity at the read position and sets its direction. The
 * primary combatant and nearby actors then apply the tile when their position and direction match
 * it.
 */
package app.core;

import java.util.ArrayList;

public final class SpriteEventRecord extends Message2 {
    public byte groupId;
    public byte typeId;
    public byte slotId;
    public short posX;
    public short posY;
    public short value;
    public short param;

    @Override
    public final void readFields() {
        this.groupId = buffer.get();
        this.typeId = buffer.get();
        this.slotId = buffer.get();
        this.posX = buffer.getShort();
        this.posY = buffer.getShort();
        this.value = buffer.getShort();
        this.param = buffer.getShort();
    }

    public static void dispatchIfMatches(Job2 combatant, MapEntity target) {
        if (combatant == null) {
            return;
        }
        GlyphAttributes gd = combatant.stateData;
        // Acts only when both tile coordinates and both direction components match.
        if (gd.tileX == target.getX() && gd.tileY == target.getY() && gd.dirX == target.getEffectManager().dirX && gd.dirY == target.getEffectManager().dirY) {
            combatant.listenerSet.applyTerrain(target);
        }
    }

    @Override
    public final void apply() {
        BaseAnimationFrames r = AppState.levelInfo.findResource(this.groupId, this.typeId, this.slotId);
        if (r == null) {
            return;
        }
        // A missing resource or a failed tile creation ends the event without effect.
        MapEntity target = r.createTile(this.posX, this.posY, 0);
        if (target == null) {
            return;
        }
        target.setDirection((byte) this.param, this.value);
        dispatchIfMatches(AppState.levelInfo.primary, target);
        // Every nearby entity is cast to Job2, after the primary combatant has had its own check.
        for (BaseEntity2 actor : (ArrayList<BaseEntity2>) AppState.levelInfo.collectNearby(10000)) {
            dispatchIfMatches((Job2) actor, target);
        }
    }
}
