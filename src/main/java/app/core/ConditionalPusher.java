/*
 * Schedules a move for the changed entity through the entity data's listener set, optionally only
 * when the entity stands on a tile.
 */
package app.core;

public final class ConditionalPusher extends BaseHandler {

    public boolean requiresTerrainCheck;

    @Override
    public final void onChange(MapEntity entity, MapEntity entity2, BaseEntity2 entityData, byte type) {
        // With the check on, no move is scheduled when the effect manager has no path or when no
        // tile sits exactly at the entity's x and y.
        if (requiresTerrainCheck) {
            final Owner2 tileMap = entity.getEffectManager().getPath();

            if (tileMap == null) {
                return;
            }

            final short entityX = entity.getX();
            final short entityY = entity.getY();
            entity.getOpacity();

            if (tileMap.findTileExact(entityX, entityY) == null) {
                return;
            }
        }

        entityData.listenerSet.scheduleMove(entity, false);
    }

}
