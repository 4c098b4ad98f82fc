/*
 * Map entity whose attack, pass-through and behavior answers come from the path tile found at its
 * base position for its team and moveSpeed, falling back to the superclass when there is no path
 * or no suitable tile. canAttackAt acts on a visible tile and canPassThrough on a hidden one whose
 * shape code equals the zone; both hand off to tryAttack, which schedules a move on the other
 * entity. world must be set before any of these calls, since each dereferences it.
 */
package app.core;

public final class MobEntity extends MapEntity {
    public BaseAnimationFrames world;
    public float moveSpeed;
    public byte level;
    public byte team;
    public byte flags;

    public MobEntity(short x, short y) {
        super(x, y);
    }

    @Override
    public boolean isOpaque() {
        return (flags & 1) != 0;
    }

    @Override
    public boolean canAttackAt(MapEntity target, BaseEntity2 entity, byte zone, byte type) {
        Owner2 tileMap = world.getPath();
        if (tileMap != null) {
            Tile2 tile = tileMap.findTileAt((Object) this instanceof Vehicle, baseX, baseY, team, moveSpeed);
            // moveSpeed must be within 1.27 of the other entity's density scale: 2.0 against 1.0
            // passes, 2.0 against 0.5 falls through to the superclass.
            if (tile != null && !tile.isHidden() && Math.abs(moveSpeed - entity.getDensityScale()) < 1.27f) {
                return tryAttack(this, entity, tile, zone);
            }
        }
        return super.canAttackAt(target, entity, zone, type);
    }

    @Override
    public boolean canPassThrough(MapEntity target, BaseEntity2 entity, byte zone, byte type) {
        Owner2 tileMap = world.getPath();
        if (tileMap != null) {
            Tile2 tile = tileMap.findTileAt((Object) this instanceof Vehicle, baseX, baseY, team, moveSpeed);
            if (tile != null && tile.isHidden() && zone == tile.shapeCode) {
                return tryAttack(this, entity, tile, zone);
            }
        }
        return super.canPassThrough(target, entity, zone, type);
    }

    public boolean tryAttack(MapEntity target, BaseEntity2 entity, Tile2 tile, byte zone) {
        // A tile with colorIndex -1 never triggers a move, yet the caller then returns false
        // instead of consulting the superclass.
        if (tile.colorIndex == -1) {
            return false;
        }
        AnimationType mode1 = AnimationType.TYPE_12;
        // Zones 1 to 3 pick TYPE_13 to TYPE_15; any other zone keeps TYPE_12.
        switch (zone) {
            case 1: {
                mode1 = AnimationType.TYPE_13;
                break;
            }
            case 2: {
                mode1 = AnimationType.TYPE_14;
                break;
            }
            case 3: {
                mode1 = AnimationType.TYPE_15;
                break;
            }
        }
        byte category = tile.category;
        // Category 3 and categories above 6 pass the animation type twice to scheduleMove; the
        // rest pass it once.
        if (category == 3 || category > 6) {
            entity.listenerSet.scheduleMove(target, true, mode1, mode1);
        } else {
            entity.listenerSet.scheduleMove(target, true, mode1);
        }
        return true;
    }

    @Override
    public AnimationType getBehavior(BaseEntity2 entity) {
        Owner2 tileMap = world.getPath();
        if (tileMap == null) {
            return super.getBehavior(entity);
        }
        Tile2 tile = tileMap.findTileAt((Object) this instanceof Vehicle, baseX, baseY, team, moveSpeed);
        if (tile == null || tile.isHidden()) {
            return super.getBehavior(entity);
        }
        return tile.resolveShape();
    }

    @Override
    public boolean isWalkable() {
        return true;
    }

    @Override
    public BaseHandler getRules() {
        // level is masked to 0–255 so a negative byte still indexes the table, for example -1
        // reads entry 255; an empty entry yields the default behavior.
        BaseHandler behavior = ProtocolRegistry.INSTANCE.behaviors[10][level & 0xff];
        return behavior == null ? ProtocolRegistry.DEFAULT_BEHAVIOR : behavior;
    }

    /**
     * These getters map fields across: getTeam returns flags, getLayer team, getFacing level and
     * getOpacity moveSpeed.
     */
    @Override
    public byte getTeam() {
        return flags;
    }

    @Override
    public byte getLayer() {
        return team;
    }

    @Override
    public byte getFacing() {
        return level;
    }

    @Override
    public float getOpacity() {
        return moveSpeed;
    }

    @Override
    public void setScale(float scale) {
        if (moveSpeed != scale) {
            moveSpeed = scale;
        }
    }

    @Override
    public BaseAnimationFrames getEffectManager() {
        return world;
    }
}
