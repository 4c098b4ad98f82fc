/*
 * Handles short-array messages tagged 4705 by placing one player body at a given position and
 * facing. Each progress change refreshes every body before handing the progress on to WorldScene.
 */
package app.core;

/** Places a player unit from a 4705 message and updates every unit on each progress step. */
public final class RoutePlanner extends WorldScene {

    public static final short[][] northSteps = { {-2,-3}, { 2,-3}, {-3,-2}, { 3,-2}, {-3, 4}, { 3, 4}, {-2, 5}, { 2, 5} };

    public static final short[][] southSteps = { {-2,-3}, { 1,-3}, {-3,-2}, { 2,-2}, {-3, 5}, { 2, 5}, {-2, 6}, { 1, 6} };

    public static final short[][] eastSteps  = { {-2,-2}, { 2, 4} };
    public static final short[][] westSteps  = { {-2,-2}, { 1, 5} };

    public PlayerUnit[] bodies;

    @Override
    public void fillShorts(short[] contents) {
        if (contents.length < 1) return;
        if (contents[0] != 4705) return;
        // The layout is tag, body index, x, y, facing, and the index must be valid for bodies.
        short index = contents[1];
        short x = contents[2];
        short y = contents[3];
        short facing = contents[4];
        PlayerUnit o = bodies[index];
        o.position.x = x;
        o.position.y = y;
        o.facing  = facing;
        // Facing becomes degrees, so 1 gives -90 and 2 gives -180. Setting the target and current
        // angle to the same value leaves no turn pending.
        o.targetAngle = o.currentAngle = facing * -90;
        // The target takes the new position as well, so target and position match after placement.
        o.targetPosition.x = o.position.x;
        o.targetPosition.y = o.position.y;
        o.update();
    }

    @Override
    public void setProgress(float t) {
        for (PlayerUnit o : bodies) o.update();
        super.setProgress(t);
    }

    public RoutePlanner(TileMapView aplet) { super(aplet); }
}
