/*
 * Lets a tile event through only at the PathActor's current waypoint, which is the positions row
 * selected by config.index, holding x, y and layer.
 */
package app.core;

public final class GuardedInputHandler extends TileBehavior {
    public PathActor config;

    @Override
    public final void onChange(MapEntity target, MapEntity from, BaseEntity2 content, byte evt) {
        if (target.getX() == this.config.positions[this.config.index][0] && target.getY() == this.config.positions[this.config.index][1] && target.getLayer() == this.config.positions[this.config.index][2]) {
            super.onChange(target, from, content, evt);
        }
    }

    @Override
    public final boolean isBlocking(MapEntity target, BaseEntity2 content, byte evt, byte eventType) {
        // At the current waypoint nothing blocks; anywhere else, any tile off layer 0 blocks.
        if (target.getX() == this.config.positions[this.config.index][0] && target.getY() == this.config.positions[this.config.index][1] && target.getLayer() == this.config.positions[this.config.index][2]) {
            return false;
        }
        return target.getLayer() != 0;
    }
}
